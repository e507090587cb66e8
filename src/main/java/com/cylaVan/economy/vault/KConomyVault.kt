/*
 * Lets other plug-ins read and change KConomy balances through Vault's Economy interface. Reads
 * and names go straight to EconomyManager and SettingsManager. withdrawPlayer and depositPlayer
 * check the amount before changing anything and answer with an EconomyResponse.
 */
package com.cylaVan.economy.vault

import com.cylaVan.economy.PLUGIN_INSTANCE
import com.cylaVan.economy.manager.EconomyManager
import com.cylaVan.economy.manager.SettingsManager
import net.milkbowl.vault.economy.Economy
import net.milkbowl.vault.economy.EconomyResponse
import net.milkbowl.vault.economy.EconomyResponse.ResponseType
import org.bukkit.OfflinePlayer

/**
 * KConomy's balances as Vault's Economy service. A non-positive amount, or a withdrawal beyond the
 * balance, fails as PayCommand refuses them.
 */
class KConomyVault : Economy {

    override fun isEnabled(): Boolean = PLUGIN_INSTANCE.isEnabled

    override fun getName(): String = PLUGIN_INSTANCE.name

    override fun format(amount: Double): String = SettingsManager.decimalFormat.format(amount)

    override fun currencyNamePlural(): String = SettingsManager.currencyNamePlural

    override fun currencyNameSingular(): String = SettingsManager.currencyNameSingular

    override fun getBalance(player: OfflinePlayer): Double = EconomyManager.getBalance(player)

    override fun has(player: OfflinePlayer, amount: Double): Boolean = EconomyManager.hasBalance(player, amount)

    override fun withdrawPlayer(player: OfflinePlayer, amount: Double): EconomyResponse {
        if (amount <= 0) return failure(player, SettingsManager.invalidAmount)
        // This check comes after the amount check, so a negative amount reports invalidAmount
        // rather than notEnoughMoney.
        if (!has(player, amount)) return failure(player, SettingsManager.notEnoughMoney)
        EconomyManager.removeBalance(player, amount)
        // The balance in the answer is read after the change: a balance of 10 less a withdrawal of
        // 4 reports 6.
        return EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null)
    }

    override fun depositPlayer(player: OfflinePlayer, amount: Double): EconomyResponse {
        if (amount <= 0) return failure(player, SettingsManager.invalidAmount)
        EconomyManager.addBalance(player, amount)
        return EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null)
    }

    /**
     * A refusal reports zero moved, the unchanged balance and the message as its error.
     */
    private fun failure(player: OfflinePlayer, message: String) =
        EconomyResponse(0.0, getBalance(player), ResponseType.FAILURE, message)
}
