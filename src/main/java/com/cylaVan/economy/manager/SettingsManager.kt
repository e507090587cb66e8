/*
 * Holds the plugin's message texts, command names and aliases, currency labels and number and time
 * settings as mutable singleton fields that start with built-in defaults. load reads the messages
 * and settings sections of FileManager.config and overwrites a field only when its key is present
 * with the expected type. Every other field keeps whatever value it already had. reload just runs
 * load again.
 */
package com.cylaVan.economy.manager

import org.bukkit.configuration.ConfigurationSection
import java.text.DecimalFormat

object SettingsManager : IManager("SettingsManager") {

    /**
     * The usage lines are replaced as a whole array when the messages section has a usage list;
     * they are never merged with these defaults.
     */
    var usage = arrayOf(
        "eco add <player> <amount>",
        "eco remove <player> <amount>",
        "eco set <player> <amount>",
        "eco reset <player>"
    )

    /**
     * These time-unit words are overridden from the settings section, not the messages section.
     */
    var now = "Şimdi"
    var days = "gün"
    var hours = "saat"
    var minutes = "dakika"
    var seconds = "saniye"

    // Pay messages
    var payMessageReceiver = "§6KConomy  §a%player% §7adlı oyuncudan §a%amount% §7para aldın. Güncel bakiyen: §a%balance%"
    var payMessageSender = "§6KConomy  §a%player% §7adlı oyuncuya §a%amount% §7para verdin. Güncel bakiyen §a%balance%§7."
    var notEnoughMoney = "§6KConomy  §cYeterli paran yok."
    var cantPayYourself = "§6KConomy  §cKendine para gönderemezsin."
    var invalidPayUsage = "§6KConomy  §cKullanım: /pay <player> <amount>"

    // Balance messages
    var balanceOther = "§6KConomy  §f%player% adlı oyuncunun bakiyesi: §a%balance%"
    var balance = "§6KConomy  §fBakiyen: §a%balance%"

    // Economy messages
    var reset = "§6KConomy  §f%player% §eadlı oyuncunun bakiyesi sıfırlandı."
    var add = "§6KConomy  §f%player% §eadlı oyuncuya §f%amount% §eeklendi."
    var remove = "§6KConomy  §f%player% §eadlı oyuncudan §f%amount% §eçıkarıldı."
    var set = "§6KConomy  §f%player% §eadlı oyuncunun bakiyesi §f%amount% §eolarak ayarlandı."
    var invalidAmount = "§6KConomy  §cGeçersiz değer! Bir sayı girmelisiniz."

    // Generic messages
    var targetOffline = "§6KConomy  §fBu oyuncu aktif değil!"
    var noConsole = "§6KConomy  §fKonsol bu komutu kullanamaz!"
    var reloaded = "§6KConomy  §cEklenti yeniden yüklendi"
    var noPermission = "§6KConomy  §cBu komutu kullanmak için gerekli yetkiye sahip değilsin!"
    var internalError = "§6KConomy  §cInternal error occured!"

    // Currency settings
    var currencyNameSingular = "₺"
    var currencyNamePlural = "₺"
    /**
     * isDouble checks the stored type, so resetAmount: 30 is read as an integer and leaves this at
     * 30.0, while resetAmount: 30.0 replaces it.
     */
    var resetAmount = 30.0

    // Command names
    var payCommand = "pay"
    var balanceCommand = "balance"
    var economyCommand = "eco"

    // Command aliases
    var payCommandAliases = listOf<String>()
    var balanceCommandAliases = listOf<String>()
    var economyCommandAliases = listOf<String>()

    /**
     * The pattern "#.##" prints at most two fraction digits and drops trailing zeros, so 30.0
     * formats as "30" and 12.5 as "12.5".
     */
    var decimalFormat = DecimalFormat("#.##")

    /**
     * 1000 * 60 * 60 * 24 is 86,400,000, the number of milliseconds in one day, which still fits
     * in an Int.
     */
    var day = 1000 * 60 * 60 * 24

    /**
     * Returns true on every path. If a section is missing, the safe call skips it, so a config
     * with neither section keeps all defaults. Fields are not reset first, so removing a key and
     * reloading keeps the value from the previous load.
     */
    override fun load(): Boolean {
        FileManager.config.getConfigurationSection("messages")?.let {
            // The !! cannot fail here because isString has just confirmed a string at that key;
            // each key below repeats this check-then-read pattern.
            if (it.isString("internalError"))
                this.internalError = it.getString("internalError")!!

            if (it.isString("reloaded"))
                this.reloaded = it.getString("reloaded")!!

            if (it.isString("noPermission"))
                this.noPermission = it.getString("noPermission")!!

            if (it.isString("noConsole"))
                this.noConsole = it.getString("noConsole")!!

            if (it.isString("targetOffline"))
                this.targetOffline = it.getString("targetOffline")!!

            if (it.isList("usage"))
                this.usage = it.getStringList("usage").toTypedArray()

            if (it.isString("reset"))
                this.reset = it.getString("reset")!!

            if (it.isString("add"))
                this.add = it.getString("add")!!

            if (it.isString("remove"))
                this.remove = it.getString("remove")!!

            if (it.isString("set"))
                this.set = it.getString("set")!!

            if (it.isString("invalidAmount"))
                this.invalidAmount = it.getString("invalidAmount")!!

            if (it.isString("balance"))
                this.balance = it.getString("balance")!!

            if (it.isString("balanceOther"))
                this.balanceOther = it.getString("balanceOther")!!

            if (it.isString("invalidPayUsage"))
                this.invalidPayUsage = it.getString("invalidPayUsage")!!

            if (it.isString("cantPayYourself"))
                this.cantPayYourself = it.getString("cantPayYourself")!!

            if (it.isString("notEnoughMoney"))
                this.notEnoughMoney = it.getString("notEnoughMoney")!!

            if (it.isString("payMessageSender"))
                this.payMessageSender = it.getString("payMessageSender")!!

            if (it.isString("payMessageReceiver"))
                this.payMessageReceiver = it.getString("payMessageReceiver")!!
        }

        FileManager.config.getConfigurationSection("settings")?.let {
            // isInt needs an integer value, so a value written with a decimal point is ignored and
            // the current day stays.
            if (it.isInt("day"))
                this.day = it.getInt("day")

            if (it.isString("payCommand"))
                this.payCommand = it.getString("payCommand")!!

            if (it.isString("balanceCommand"))
                this.balanceCommand = it.getString("balanceCommand")!!

            if (it.isString("economyCommand"))
                this.economyCommand = it.getString("economyCommand")!!

            if (it.isList("payCommandAliases"))
                this.payCommandAliases = it.getStringList("payCommandAliases")

            if (it.isList("balanceCommandAliases"))
                this.balanceCommandAliases = it.getStringList("balanceCommandAliases")

            if (it.isList("economyCommandAliases"))
                this.economyCommandAliases = it.getStringList("economyCommandAliases")

            if (it.isDouble("resetAmount"))
                this.resetAmount = it.getDouble("resetAmount")

            FileManager.config.getConfigurationSection("register")?.let { register ->

            }

            if (it.isString("currencyNameSingular"))
                this.currencyNameSingular = it.getString("currencyNameSingular")!!

            if (it.isString("currencyNamePlural"))
                this.currencyNamePlural = it.getString("currencyNamePlural")!!

            // An invalid pattern makes the DecimalFormat constructor throw
            // IllegalArgumentException, which ends load before the time words below are read.
            // Fields assigned earlier keep their new values.
            if (it.isString("decimalFormat"))
                this.decimalFormat = DecimalFormat(it.getString("decimalFormat")!!)

            if (it.isString("now"))
                this.now = it.getString("now")!!

            if (it.isString("days"))
                this.days = it.getString("days")!!

            if (it.isString("hours"))
                this.hours = it.getString("hours")!!

            if (it.isString("minutes"))
                this.minutes = it.getString("minutes")!!

            if (it.isString("seconds"))
                this.seconds = it.getString("seconds")!!
        }

        return true
    }

    /**
     * The Boolean returned by load is discarded.
     */
    fun reload() {
        load()
    }

}
