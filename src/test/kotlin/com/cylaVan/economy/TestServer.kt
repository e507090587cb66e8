package com.cylaVan.economy

import com.cylaVan.economy.manager.EconomyManager
import com.cylaVan.economy.manager.ExecutionManager
import org.bukkit.Bukkit
import org.bukkit.Server
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The stand-in server started in a folder whose plugins/ holds the packaged plug-in jar. A config
 * edit, when given, is applied to the shipped config.yml, which is then written before the start.
 */
class TestServer(val dir: File = Files.createTempDirectory("kconomy").toFile(), config: ((String) -> String)? = null) {
    private val output = ByteArrayOutputStream()
    val server = Server(dir, PrintStream(output, true, Charsets.UTF_8))
    val dataFolder = File(dir, "plugins/KConomy")

    init {
        File("target/KConomy.jar").copyTo(File(dir, "plugins/KConomy.jar"), overwrite = true)
        if (config != null) {
            dataFolder.mkdirs()
            File(dataFolder, "config.yml").writeText(config(javaClass.getResource("/config.yml")!!.readText()))
        }
        // The plug-in's classes outlive a server in this JVM; a start begins with no balances.
        EconomyManager.playerMap.clear()
        server.start()
    }

    /** Runs console lines and returns what they printed. */
    fun run(vararg lines: String): String {
        output.reset()
        lines.forEach { server.console(it) }
        return output.toString(Charsets.UTF_8).trim()
    }

    /** Waits for the database writes queued so far. */
    fun awaitWrites() {
        val latch = CountDownLatch(1)
        ExecutionManager.addQueue { latch.countDown() }
        latch.await(10, TimeUnit.SECONDS)
    }
}

fun balanceOf(name: String) = EconomyManager.getBalance(Bukkit.getOfflinePlayer(name))
