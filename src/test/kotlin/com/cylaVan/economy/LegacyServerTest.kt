package com.cylaVan.economy

import com.cylaVan.economy.command.EconomyCommand
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Before 1.19 the commands register themselves; XMaterial reads the version once, so this class
 * runs in a JVM of its own.
 */
class LegacyServerTest {

    @Test
    fun `commands register themselves under their names and aliases`() {
        System.setProperty("minecraft.version", "1.18.2")
        val test = TestServer { it.replace("economyCommandAliases: []", "economyCommandAliases: [economy]") }
        assertTrue(test.server.commandMap.getCommand("eco") is EconomyCommand)
        test.run("join alice", "op alice", "as alice economy add alice 5")
        assertEquals(5.0, balanceOf("alice"))
    }
}
