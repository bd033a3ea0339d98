package vb.$deathevents;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plugin in the stand-in server, in a fresh folder for each test, and reads what it prints
 * to standard output and error.
 * Every https request is answered here, so no test reaches the network: with updateAnswer, or as
 * unreachable while it is null.
 */
abstract class ServerTestBase {
	static volatile String updateAnswer;

	static {
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) {
				return new URLConnection(url) {
					@Override
					public void connect() {
					}

					@Override
					public InputStream getInputStream() throws IOException {
						if (updateAnswer == null)
							throw new IOException(url.getHost() + " is unreachable");
						return new ByteArrayInputStream(updateAnswer.getBytes(StandardCharsets.UTF_8));
					}
				};
			}
		});
	}

	@TempDir
	Path root;
	StandInServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream originalOut = System.out;
	private final PrintStream originalErr = System.err;

	/** Starts the server with the plugin and waits until the update check has logged its answer. */
	void start() throws Exception {
		PrintStream printed = new PrintStream(out, true, "UTF-8");
		System.setOut(printed);
		System.setErr(printed);
		int from = output().length();
		server = new StandInServer(root.toFile());
		server.load(getClass().getClassLoader());
		long deadline = System.currentTimeMillis() + 10_000;
		while (!output().substring(from).matches("(?s).*\\[DeathEvents\\] (There is|Cannot check).*")
				&& System.currentTimeMillis() < deadline)
			Thread.sleep(10);
	}

	@AfterEach
	void stop() {
		if (server != null)
			server.stop();
		server = null;
		updateAnswer = null;
		System.setOut(originalOut);
		System.setErr(originalErr);
	}

	/** Handles the typed lines and returns what they printed. */
	String run(String... lines) {
		int from = output().length();
		for (String line : lines)
			server.handle(line);
		return output().substring(from);
	}

	String output() {
		try {
			return out.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	File dataFile(String name) {
		return root.resolve("plugins/DeathEvents/" + name).toFile();
	}

	/** The value config.yml holds on disk under configuration.key. */
	Object config(String key) {
		return YamlConfiguration.loadConfiguration(dataFile("config.yml")).get("configuration." + key);
	}

	/** Edits config.yml on disk, as by hand; the plugin sees it once it reloads. */
	void editConfig(String key, Object value) throws IOException {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
		config.set("configuration." + key, value);
		config.save(dataFile("config.yml"));
	}

	static Player player() {
		return Bukkit.getOnlinePlayers().iterator().next();
	}
}
