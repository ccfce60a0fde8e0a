// Stand-in for the Minecraft server (stubs/bukkit): one world held in memory, the players, a tick clock
// that only the console advances, and the plug-ins loaded from plugins/. Everything a player is sent is
// printed as "[name] text". Run it in the server folder; it reads console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	private final File dir;
	private final List<URL> sources;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<URLClassLoader> loaders = new ArrayList<URLClassLoader>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}
	};

	/** Loads and enables the plug-in found at each source: a jar, or a folder of classes. */
	public Server(File dir, PrintStream out, List<URL> sources) {
		this.dir = dir;
		this.out = out;
		this.sources = sources;
		Bukkit.server = this;
		for (URL source : sources) {
			load(source);
		}
	}

	public static void main(String[] args) throws Exception {
		File dir = new File(args.length > 0 ? args[0] : ".");
		List<URL> jars = new ArrayList<URL>();
		File[] files = new File(dir, "plugins").listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (f.getName().endsWith(".jar")) {
				jars.add(f.toURI().toURL());
			}
		}
		Server server = new Server(dir, System.out, jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.command(line)) {
		}
		server.disable();
	}

	private void load(URL source) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { source }, getClass().getClassLoader());
			loaders.add(loader);
			Map<String, Object> yml;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, new File(dir, "plugins/" + yml.get("name")));
			@SuppressWarnings("unchecked")
			Map<String, Object> declared = (Map<String, Object>) yml.get("commands");
			for (String name : declared == null ? new ArrayList<String>() : declared.keySet()) {
				commands.put(name, new PluginCommand(name));
			}
			plugins.add(plugin);
			plugin.onEnable();
			out.println("Enabled " + yml.get("name"));
		} catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	private void disable() throws Exception {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
			scheduler.cancelTasks(plugin);
		}
		for (URLClassLoader loader : loaders) {
			loader.close();
		}
		plugins.clear();
		loaders.clear();
		commands.clear();
		pluginManager = new PluginManager();
	}

	/** Runs one console line; answers false once the server stops. */
	public boolean command(String line) {
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
			case "":
				break;
			case "stop":
				return false;
			case "join":
				players.put(a[1], new Player(a[1], new Location(world, 0.5, 64, 0.5)));
				out.println(a[1] + " joined the game");
				break;
			case "op":
				player(a[1]).setOp(true);
				break;
			case "tp":
				player(a[1]).teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
						a.length > 5 ? Float.parseFloat(a[5]) : 0, a.length > 6 ? Float.parseFloat(a[6]) : 0));
				break;
			case "aim":
				player(a[1]).target = block(a, 2);
				break;
			case "give":
				ItemStack item = new ItemStack(Material.valueOf(a[2].toUpperCase()), 1);
				if (a.length > 3) {
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(String.join(" ", Arrays.copyOfRange(a, 3, a.length)).replace('&', '\u00a7'));
					item.setItemMeta(meta);
				}
				player(a[1]).getInventory().addItem(item);
				break;
			case "hold":
				player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
				break;
			case "use":
				Player p = player(a[1]);
				// The target is set to null when it is air, so the event reads as a click in the
				// air; a real client picks the action itself.
				Block clicked = p.getTargetBlock(null, 5);
				clicked = clicked.getType() == Material.AIR ? null : clicked;
				pluginManager.callEvent(new PlayerInteractEvent(p, clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
						p.getInventory().getItemInHand(), clicked));
				break;
			case "click":
				Inventory open = player(a[1]).open;
				int slot = Integer.parseInt(a[2]);
				InventoryClickEvent click = new InventoryClickEvent(player(a[1]), open, open.getItem(slot));
				pluginManager.callEvent(click);
				// A click that is not cancelled takes the item out of the slot, into the player's inventory.
				if (!click.isCancelled() && click.getCurrentItem() != null) {
					open.setItem(slot, null);
					player(a[1]).getInventory().addItem(click.getCurrentItem());
				}
				break;
			case "set":
				Block b = block(a, 1);
				b.setType(Material.valueOf(a[4].toUpperCase()));
				b.setData(a.length > 5 ? Byte.parseByte(a[5]) : 0);
				break;
			case "block":
				b = block(a, 1);
				out.println("block " + a[1] + " " + a[2] + " " + a[3] + ": " + b.getType() + " " + b.getData()
						+ (b.getState() instanceof Sign ? " " + ChatColor.stripColor(String.join(" | ", ((Sign) b.getState()).getLines())) : ""));
				break;
			case "state":
				p = player(a[1]);
				Location l = p.getLocation();
				out.println("state " + p.getName() + ": " + l + " level " + p.getLevel() + " " + p.getGameMode() + " flying " + p.isFlying()
						+ " inventory " + p.getInventory() + " sidebar " + p.getScoreboard());
				break;
			// Game time moves only here, at 20 ticks per second asked: "wait 1" runs 20 ticks, and
			// "wait 0.04" runs none, since 0.8 truncates to 0. A real server ticks by itself.
			case "wait":
				for (int i = (int) (Double.parseDouble(a[1]) * 20); i > 0; i--) {
					scheduler.tick();
				}
				break;
			case "reload":
				disable();
				for (URL source : sources) {
					load(source);
				}
				break;
			default:
				String text = line.trim();
				if (text.startsWith("/")) {
					dispatch(console, text.substring(1));
					break;
				}
				p = player(a[0]);
				text = text.substring(a[0].length()).trim();
				if (text.startsWith("/")) {
					dispatch(p, text.substring(1));
					break;
				}
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
				pluginManager.callEvent(chat);
				// Only the cancel flag is honoured: every player gets "<name> text", whereas
				// Bukkit uses the event's format and recipients.
				for (Player to : chat.isCancelled() ? new ArrayList<Player>() : players.values()) {
					to.sendMessage("<" + p.getName() + "> " + text);
				}
			}
		} catch (Exception e) {
			out.println("Console line not understood: " + line + " (" + e + ")");
		}
		return true;
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		// The executor's boolean answer is dropped; Bukkit sends the command's usage text when it
		// is false.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public World getWorld(String name) {
		// Only the one in-memory world exists, so any other name gives null.
		return world.getName().equals(name) ? world : null;
	}

	public OfflinePlayer getOfflinePlayer(final String name) {
		// A name with no joined player gets an OfflinePlayer that answers only its name.
		return players.containsKey(name) ? players.get(name) : () -> name;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored.
		return new Inventory(title, size);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
