/*
 * Runs one numbered drawing-and-guessing game as a state machine over GameState: players join in
 * WAITING or LOBBY, two players start a LobbyCountdown, goToPreGame places them on spawns and
 * starts a GameCountdown, and startGame runs two rounds per player. Each round picks a word and
 * the next builder, clears the board, and starts a RoundCountdown. Correct guesses reach
 * setGotWord, which scores them and can end the round early with an IntermissionCountdown. The
 * countdown classes call back into this object. Per-player scores live in the players map, which
 * feeds the sidebar scoreboards, the winner lookup and every broadcast helper.
 */
package com.rc.gmt;

import com.rc.gmt.countdowns.EndGameCountdown;
import com.rc.gmt.countdowns.GameCountdown;
import com.rc.gmt.countdowns.IntermissionCountdown;
import com.rc.gmt.countdowns.LobbyCountdown;
import com.rc.gmt.countdowns.RoundCountdown;
import com.rc.gmt.events.DrawEvents;
import com.rc.gmt.util.ItemUtil;
import com.rc.gmt.util.Messanger;
import com.rc.gmt.util.ValueComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Game {

	private int gameID;
	private Board board;
	private GameState state;
	private ArrayList<Location> spawns;

	public enum GameState {
		INGAME, WAITING, DISABLED, COUNTDOWN, LOBBY;
	}

	/**
	 * Maps each joined player to their score; its size is the player count, and its key set is the
	 * audience for every broadcast helper.
	 */
	private HashMap<Player, Integer> players = new HashMap<Player, Integer>();
	private Player builder;

	/**
	 * Players who have drawn in the current cycle; it is emptied once it covers everyone, so each
	 * player draws once before anyone draws again.
	 */
	private ArrayList<Player> hasBeenBuilder = new ArrayList<Player>();
	private String word;
	/**
	 * Letters for hints are copied from this duplicate of the word, by position.
	 */
	private String wordDup;
	/**
	 * The word with every ASCII letter masked as '_', uncovered letter by letter as hints are
	 * given.
	 */
	private StringBuilder hintWord;
	/**
	 * The spaced form of hintWord that is shown to players, rebuilt after every change to
	 * hintWord.
	 */
	private String hint;
	/**
	 * True once someone has guessed this round's word; it decides whether a correct guess earns 3
	 * or 1 points.
	 */
	private boolean hasFound = false;
	private ArrayList<Player> hasFoundWord = new ArrayList<Player>();
	/**
	 * Read and written by other classes through getWordsAllowed and setWordsAllowed; cleared when
	 * a round or the game ends early.
	 */
	private boolean wordsAllowed = true;

	/**
	 * roundNum counts the rounds started; rounds is the total to play, two per player.
	 */
	private int roundNum = 0;
	private int rounds = 0;

	/**
	 * The entry texts last written to each sidebar, kept so the next update can reset them first;
	 * otherwise old lines such as a previous score would stay on the board.
	 */
	private ArrayList<String> oldScoreboardIngame = new ArrayList<String>();
	private ArrayList<String> oldScoreboardLobby = new ArrayList<String>();

	private ScoreboardManager manager = Bukkit.getScoreboardManager();
	private Scoreboard ingameScoreboard = manager.getNewScoreboard();
	private Objective ingameObjective = ingameScoreboard.registerNewObjective("ingame", "dummy");

	private Scoreboard lobbyScoreboard = manager.getNewScoreboard();
	private Objective lobbyObjective = lobbyScoreboard.registerNewObjective("lobby", "dummy");

	public Game(int id) {
		this.gameID = id;
		init();
	}

	/**
	 * Reads the board corners and spawn points of this game from the games config and sets up both
	 * sidebar objectives.
	 */
	public void init() {

		FileConfiguration settings = SettingsManager.getInstance().getGames();
		int x = settings.getInt("games." + gameID + ".board.corner1.x");
		int y = settings.getInt("games." + gameID + ".board.corner1.y");
		int z = settings.getInt("games." + gameID + ".board.corner1.z");

		int x1 = settings.getInt("games." + gameID + ".board.corner2.x");
		int y1 = settings.getInt("games." + gameID + ".board.corner2.y");
		int z1 = settings.getInt("games." + gameID + ".board.corner2.z");

		// The corners are normalised per axis, so their order in the config does not matter:
		// corner1 x=10 and corner2 x=4 give min x 4 and max x 10.
		Location max = new Location(SettingsManager.getGameWorld(gameID), Math.max(x, x1), Math.max(y, y1), Math.max(z, z1));
		Location min = new Location(SettingsManager.getGameWorld(gameID), Math.min(x, x1), Math.min(y, y1), Math.min(z, z1));
		board = new Board(min, max);

		state = GameState.WAITING;
		spawns = new ArrayList<Location>();

		// Each key under spawns becomes one Location, in the section's key order; with no spawns
		// section, getMaxPlayers is 0 and addPlayer turns everyone away.
		if (SettingsManager.getInstance().getGames().contains("games." + gameID + ".spawns")) {
			for (String spawnID : SettingsManager.getInstance().getGames().getConfigurationSection("games." + gameID + ".spawns").getKeys(false)) {
				spawns.add(new Location(SettingsManager.getGameWorld(gameID),
						SettingsManager.getInstance().getGames().getDouble("games." + gameID + ".spawns." + spawnID + ".x"),
						SettingsManager.getInstance().getGames().getDouble("games." + gameID + ".spawns." + spawnID + ".y"),
						SettingsManager.getInstance().getGames().getDouble("games." + gameID + ".spawns." + spawnID + ".z")));
			}
		}

		ingameObjective.setDisplaySlot(DisplaySlot.SIDEBAR);
		ingameObjective.setDisplayName(ChatColor.WHITE + "" + ChatColor.BOLD + "Guess My Thing");
		lobbyObjective.setDisplaySlot(DisplaySlot.SIDEBAR);
		lobbyObjective.setDisplayName(ChatColor.WHITE + "" + ChatColor.BOLD + "Guess My Thing");

	}

	@SuppressWarnings("deprecation")
	public void addPlayer(Player p) {

		// A WAITING or LOBBY game admits a player only while it holds fewer than getMaxPlayers(),
		// the number of spawns.
		if ((state == GameState.WAITING || state == GameState.LOBBY) && players.size() < getMaxPlayers()) {
			// An accepted player goes to this game's own lobby with score 0, a cleared inventory
			// and full health and food.
			p.teleport(SettingsManager.getInstance().getGameLobby(gameID));
			players.put(p, 0);
			p.setGameMode(GameMode.SURVIVAL);
			p.setScoreboard(lobbyScoreboard);
			p.getInventory().clear();
			p.setHealth(20.0);
			p.setFoodLevel(20);
			p.setFireTicks(0);
			p.updateInventory();
			p.sendMessage(GuessMyThing.prefix + ChatColor.GRAY + "Joined game " + gameID + "!");
			msgAll(GuessMyThing.prefix + ChatColor.GRAY + p.getName() + " joined the game!");
		} else {

			if (state == GameState.INGAME) {
				p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "That game is currently started!");
			} else if (players.size() >= getMaxPlayers()) {
				p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "That game is currently full!");
			} else {
				p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Unable to join game!");
			}

		}

		// Runs after both branches, even for a rejected join; the state tests keep later joins from
		// starting a second LobbyCountdown, or one during the pre-game countdown.
		if (players.size() >= 2 && !isStarted() && state != GameState.LOBBY && state != GameState.COUNTDOWN) {
			state = GameState.LOBBY;
			new LobbyCountdown(this, 30);
		}

		updateLobbyBoard();

	}

	@SuppressWarnings("deprecation")
	public void startGame() {

		if (players.size() < 2) {
			state = GameState.WAITING;
			msgAll(ChatColor.RED + "" + ChatColor.BOLD + "Not enough players to start!");
			for (Player p : players.keySet().toArray(new Player[0])) {
				p.teleport(SettingsManager.getInstance().getGameLobby(gameID));
			}
			setLevelForAll(0);
			return;
		}

		state = GameState.INGAME;
		msgAll(ChatColor.GOLD + "" + ChatColor.BOLD + "The game has started!");

		for (Player p : players.keySet()) {
			p.setScoreboard(ingameScoreboard);
		}

		playSoundForAll(Sound.LEVEL_UP);

		setLevelForAll(0);

		wordsAllowed = true;

		// Two rounds per player: three players give six rounds, so each player draws twice.
		rounds = players.size() * 2;
		startNextRound();

	}

	/**
	 * Called when the lobby countdown ends; it moves players onto spawns and back to the main
	 * scoreboard before the 10-count pre-game countdown.
	 */
	public void goToPreGame() {

		if (players.size() < 2) {
			msgAll(ChatColor.RED + "" + ChatColor.BOLD + "Not enough players to start!");
			state = GameState.WAITING;
			setLevelForAll(0);
			return;
		}

		state = GameState.COUNTDOWN;
		spawnPlayers();
		setLevelForAll(0);
		resetScoreBoardForAll();
		new GameCountdown(this, 10);

	}

	/**
	 * roundNum is advanced before the test, so with rounds = 6 the seventh call ends the game
	 * instead of starting a round.
	 */
	public void startNextRound() {

		roundNum++;
		hasFound = false;
		hasFoundWord.clear();

		if (roundNum > rounds) {
			wordsAllowed = false;
			new EndGameCountdown(this, 5);
			return;
		}

		wordsAllowed = true;

		word = getRandomWord();
		revealed = 0;
		wordDup = word;
		// Only ASCII letters are masked, so spaces and other characters show from the start: "ice
		// cream" becomes "___ _____".
		hintWord = new StringBuilder(wordDup.replaceAll("[a-zA-Z]", "_"));
		// Replacing the empty string puts a space before every character and after the last, so
		// "___" shows as " _ _ _ ".
		hint = hintWord.toString().replace("", " ");
		// The builder must be chosen after the word is set, since getNewBuilder sends the word to
		// them.
		getNewBuilder();
		msgAll(ChatColor.GOLD + "" + ChatColor.BOLD + "Round " + roundNum + ": " + ChatColor.YELLOW + "" + ChatColor.BOLD + builder.getName() + " is drawing!");
		playSoundForAll(Sound.NOTE_PIANO);
		updateIngameBoard();
		board.clear();
		new RoundCountdown(this, 60);

	}

	private int revealed = 0;

	/**
	 * Each call has an even chance of uncovering the letter at one random index of the word;
	 * revealed counts these uncoverings and stops them once it reaches the word's length.
	 */
	public void addRandomLetter() {
		Random r = new Random();
		if (r.nextBoolean()) {
			if (revealed < word.length()) {
				int ri = r.nextInt(word.length());
				hintWord.setCharAt(ri, wordDup.charAt(ri));
				hint = hintWord.toString().replace("", " ");
				revealed++;
				playSoundForAll(Sound.CHICKEN_EGG_POP);
			}
		}

	}

	/**
	 * Picks the first player in players' iteration order who has not drawn in this cycle, lets
	 * them fly at the builder spawn, tells them the word, and gives them the four drawing tools.
	 * DrawEvents.color, a static field, is set back to 15 first.
	 */
	public void getNewBuilder() {
		DrawEvents.color = 15;
		if (hasBeenBuilder.containsAll(players.keySet())) {
			hasBeenBuilder.clear();
		}

		for (Player p : players.keySet()) {
			if (hasBeenBuilder.contains(p)) {
				continue;
			}

			builder = p;
			hasBeenBuilder.add(p);
			break;
		}

		builder.setAllowFlight(true);
		builder.setFlying(true);
		builder.teleport(SettingsManager.getInstance().getBuilderSpawn(gameID));
		builder.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "You must draw: " + ChatColor.GREEN + "" + ChatColor.BOLD + word);
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.WOOD_SWORD, "Brush"));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.IRON_SWORD, "Thick Brush"));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.BUCKET, "Fill Bucket"));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.TNT, "Clear"));
	}

	public void setBuilderToNull() {
		builder = null;
	}

	/**
	 * Picks uniformly from the shared word list; the list must not be empty, or nextInt throws.
	 */
	public String getRandomWord() {
		Random r = new Random();
		int ri = r.nextInt(GuessMyThing.getWords().size());
		return (String) GuessMyThing.getWords().get(ri);
	}

	public String getWord() {
		return word;
	}

	public String getHint() {
		return hint;
	}

	public Player getBuilder() {
		return builder;
	}

	/**
	 * Adds to an existing score and redraws the sidebar; p must already be in players, since the
	 * stored value is unboxed.
	 */
	public void addScore(Player p, int amnt) {
		players.replace(p, players.get(p) + amnt);
		updateIngameBoard();
		getSortedScores();
	}

	/**
	 * The first correct guesser gets 3 points and the builder 2; each later guesser gets 1. A
	 * repeat guess from the same player is refused before any points are given.
	 */
	public void setGotWord(Player p) {

		if (p == builder) {
			p.sendMessage(ChatColor.RED + "You can't say the word!");
			return;
		}

		if (hasFoundWord.contains(p)) {

			p.sendMessage(ChatColor.RED + "You already got the word!");
			return;

		} else if (!hasFound) {
			hasFound = true;
			hasFoundWord.add(p);
			msgAll(ChatColor.YELLOW + "" + ChatColor.BOLD + "+3 " + ChatColor.GREEN + "" + ChatColor.BOLD + p.getName() + " got the word!");
			builder.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "+2 " + ChatColor.GREEN + "" + ChatColor.BOLD + p.getName() + " got your word!");
			playSoundForAll(Sound.NOTE_PIANO);
			addScore(p, 3);
			addScore(builder, 2);

		} else {
			hasFoundWord.add(p);
			msgAll(ChatColor.YELLOW + "" + ChatColor.BOLD + "+1 " + ChatColor.GREEN + "" + ChatColor.BOLD + p.getName() + " got the word!");
			playSoundForAll(Sound.NOTE_PIANO);
			addScore(p, 1);
		}

		// All guessers are done when every player except the builder has found the word: with four
		// players, the third correct guess ends the round.
		if (hasFoundWord.size() == players.size() - 1) {
			// Cancels this game's countdowns only.
			cancelCountdowns();
			msgAll(ChatColor.GREEN + "" + ChatColor.BOLD + "Everyone got the word!");
			wordsAllowed = false;
			new IntermissionCountdown(this, 5);
		}

	}

	/**
	 * Rebuilds the lobby sidebar from score 15 downward. Each entry is shortened to its first 15
	 * characters if it is 16 or longer.
	 */
	public void updateLobbyBoard() {

		for (String string : oldScoreboardLobby) {
			lobbyScoreboard.resetScores(Bukkit.getOfflinePlayer(string));
		}

		oldScoreboardLobby.clear();

		int index = 15;
		// Entries are keyed by their text, so the later blank rows use two spaces, which keeps
		// them apart from the one-space rows.
		String out = ChatColor.RED + " ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.RED + " ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.YELLOW + "Players:";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		// Shows the current count against capacity, for example "2/6" with six spawns.
		out = ChatColor.WHITE + "" + players.size() + "/" + getMaxPlayers();
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.RED + "  ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.AQUA + "Game:";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.WHITE + "" + getID();
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardLobby.add(out);
		lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

	}

	/**
	 * Rebuilds the in-game sidebar from score 15 down: round progress, the current drawer, and one
	 * line per player in getSortedScores order.
	 */
	public void updateIngameBoard() {

		for (String string : oldScoreboardIngame) {
			ingameScoreboard.resetScores(Bukkit.getOfflinePlayer(string));
		}

		oldScoreboardIngame.clear();

		int index = 15;
		String out = ChatColor.RED + " ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.RED + " ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.WHITE + "Round:";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.YELLOW + "" + roundNum + " of " + rounds;
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.RED + "  ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.WHITE + "Drawer:";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.YELLOW + "None";
		if (this.getBuilder() != null) {
			out = ChatColor.YELLOW + this.getBuilder().getName();
		}
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.RED + "   ";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		out = ChatColor.WHITE + "Scores:";
		if (out.length() >= 16) {
			out = out.substring(0, 15);
		}
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		for (Player p : getSortedScores().keySet()) {

			// A line reads score, space, name, for example "12 Steve" after the colour code; long
			// names are cut by the 15-character limit.
			out = players.get(p) + " " + ChatColor.YELLOW + p.getName();
			if (out.length() >= 16) {
				out = out.substring(0, 15);
			}
			oldScoreboardIngame.add(out);
			ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);

		}

	}

	/**
	 * Sends every player to the main lobby on the main scoreboard, then resets all round and game
	 * state, cancels this game's countdowns and returns to WAITING.
	 */
	public void stop() {

		for (Player p : players.keySet().toArray(new Player[0])) {
			p.getInventory().clear();
			p.setFireTicks(0);
			p.setFoodLevel(20);
			p.updateInventory();
			p.teleport(SettingsManager.getInstance().getLobby());
			p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
			p.setAllowFlight(false);
			p.setFlying(false);
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
		}

		DrawEvents.color = 15;
		builder = null;
		hasFound = false;
		wordsAllowed = false;
		roundNum = 0;
		rounds = 0;
		revealed = 0;
		board.clear();
		players.clear();
		hasFoundWord.clear();
		hasBeenBuilder.clear();
		// Countdowns are cancelled after players is emptied, so a countdown tick that is still
		// pending finds no players to message.
		cancelCountdowns();
		state = GameState.WAITING;

	}

	public void cancelCountdowns() {
		EndGameCountdown.cancel(this);
		GameCountdown.cancel(this);
		IntermissionCountdown.cancel(this);
		LobbyCountdown.cancel(this);
		RoundCountdown.cancel(this);

	}

	public void addSpawn(Location loc) {
		spawns.add(loc);
	}

	/**
	 * Draws uniformly from spawns; an empty spawn list makes nextInt throw.
	 */
	public Location getRandomSpawn() {
		Random r = new Random();
		int ri = r.nextInt(spawns.size());
		return spawns.get(ri);
	}

	/**
	 * Returns the first spawn whose block holds no player, or null when every spawn is taken.
	 */
	public Location getSpawn() {
		for (Location loc : spawns) {
			if (containsPlayer(loc)) {
				continue;
			} else {
				return loc;
			}
		}
		return null;
	}

	/**
	 * Players are placed one at a time, so each getSpawn call sees the previous player on their
	 * block and moves on to the next spawn. The first time no spawn is free, the loop stops and
	 * the remaining players stay where they are.
	 */
	public void spawnPlayers() {
		for (Player p : players.keySet().toArray(new Player[0])) {

			Location loc = getSpawn();
			if (loc == null) {
				p.sendMessage(ChatColor.RED + "Spawn not found!");
				return;
			}
			p.teleport(loc);
		}
	}

	/**
	 * Checks block against block, not exact position, so a player anywhere inside a spawn's block
	 * counts as on it.
	 */
	public boolean containsPlayer(Location loc) {

		if (loc == null) {
			return false;
		}

		for (Player p : players.keySet().toArray(new Player[0])) {
			if (p.getLocation().getBlock().equals(loc.getBlock())) {
				return true;
			}
		}

		return false;
	}

	public ArrayList<Location> getSpawns() {
		return spawns;
	}

	public int getID() {
		return this.gameID;
	}

	public Board getBoard() {
		return board;
	}

	public int getRound() {
		return roundNum;
	}

	@SuppressWarnings("deprecation")
	public boolean containsPlayer(Player p) {
		return players.containsKey(p);
	}

	@SuppressWarnings("deprecation")
	public void removePlayer(Player p) {

		// The player leaves the map first, so the broadcast below and the scoreboard updates no
		// longer include them.
		players.remove(p);
		p.getInventory().clear();
		p.setLevel(0);
		p.setFireTicks(0);
		p.setFoodLevel(20);
		p.updateInventory();
		p.setAllowFlight(false);
		p.setFlying(false);

		if (p != null) {
			p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
			p.teleport(SettingsManager.getInstance().getLobby());
		}

		msgAll(GuessMyThing.prefix + ChatColor.GRAY + p.getName() + " left the game!");

		// The round total is worked out again from who is left: four players dropping to three
		// changes rounds from 8 to 6.
		rounds = players.size() * 2;

		if (!isStarted()) {
			updateLobbyBoard();
		} else {
			updateIngameBoard();
		}

		// A lobby left with one player or none goes back to WAITING and its countdown is
		// cancelled. A running game in the same case is stopped entirely.
		if (players.size() <= 1 && state == GameState.LOBBY) {
			cancelCountdowns();
			setLevelForAll(0);
			state = GameState.WAITING;
		}

		if (players.size() <= 1 && state == GameState.INGAME) {
			stop();
		}

	}

	public boolean hasBeenFound() {
		return hasFound;
	}

	public ArrayList<Player> getHasFoundPlayers() {
		return hasFoundWord;
	}

	public boolean getWordsAllowed() {
		return wordsAllowed;
	}

	public void setWordsAllowed(boolean value) {
		wordsAllowed = value;
	}

	/**
	 * Copies the scores into a TreeMap ordered by ValueComparator over the same values; callers
	 * iterate its keys for the score lines.
	 */
	public TreeMap<Player, Integer> getSortedScores() {

		HashMap<Player, Integer> map = new HashMap<Player, Integer>();
		ValueComparator comparator = new ValueComparator(map);
		TreeMap<Player, Integer> sortedMap = new TreeMap<Player, Integer>(comparator);

		for (Player p : players.keySet().toArray(new Player[0])) {
			map.put(p, players.get(p));
		}

		sortedMap.putAll(map);
		return sortedMap;
	}

	/**
	 * Returns the player with the highest score, or null with no players; on a tie the player met
	 * first in the HashMap's iteration order is kept.
	 */
	public Player getWinner() {

		Player winner = null;

		for (Player p : players.keySet()) {

			if (winner != null) {

				if (players.get(p) > players.get(winner)) {
					winner = p;
				}

			} else {
				winner = p;
			}

		}

		return winner;
	}

	/**
	 * Each broadcast helper loops over an array copy of the player set, so the map can change
	 * while the loop runs.
	 */
	public void msgAll(String msg) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			p.sendMessage(msg);
		}
	}

	public void setMessageForAll(String msg) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			Messanger.setMessage(p, msg);
		}
	}

	/**
	 * Sends the message to every player except the current builder, so guessers can be shown text
	 * that the drawer does not see.
	 */
	public void setMessageForAllEBuilder(String msg) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			if (p != builder) {
				Messanger.setMessage(p, msg);
			}
		}
	}

	public void setTitleForAll(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			Messanger.setTitle(p, title, subtitle, fadeIn, stay, fadeOut);
		}
	}

	@SuppressWarnings("deprecation")
	public void resetScoreBoardForAll() {
		for (Player p : players.keySet().toArray(new Player[0])) {
			p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
		}
	}

	@SuppressWarnings("deprecation")
	public void setLevelForAll(int level) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			p.setLevel(level);
		}
	}

	public void playSoundForAll(Sound sound) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			p.playSound(p.getLocation(), sound, 1, 1);
		}
	}

	public void playSoundForAll(Sound sound, float volume, float pitch) {
		for (Player p : players.keySet().toArray(new Player[0])) {
			p.playSound(p.getLocation(), sound, volume, pitch);
		}
	}

	/**
	 * A game that is not yet DISABLED is first disabled, which removes its players and stops it,
	 * before it opens again in WAITING.
	 */
	public void enable() {
		if (state != GameState.DISABLED) {
			disable();
		}
		state = GameState.WAITING;
	}

	public void disable() {
		// removePlayer shrinks players inside this loop; iterating an array copy keeps the loop
		// valid.
		for (Player p : players.keySet().toArray(new Player[0])) {
			removePlayer(p);
			p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Game Stopped!");
		}
		stop();
		state = GameState.DISABLED;
	}

	public GameState getState() {
		return state;
	}

	/**
	 * LOBBY has no branch of its own and falls through to the final else, so it reads as WAITING.
	 */
	public String getStateString() {
		if (state == GameState.COUNTDOWN) {
			return ChatColor.AQUA + "STARTING";
		} else if (state == GameState.DISABLED) {
			return ChatColor.RED + "DISABLED";
		} else if (state == GameState.INGAME) {
			return ChatColor.GRAY + "INGAME";
		} else if (state == GameState.WAITING) {
			return ChatColor.GREEN + "WAITING";
		} else {
			return ChatColor.GREEN + "WAITING";
		}
	}

	public HashMap<Player, Integer> getPlayers() {
		return players;
	}

	/**
	 * Holds the builder if they are still in the game, so the list has at most one element.
	 */
	public ArrayList<Player> getBuilderPlayers() {
		ArrayList<Player> builders = new ArrayList<Player>();
		for (Player p : players.keySet().toArray(new Player[0])) {
			if (builder == p) {
				builders.add(p);
			}
		}
		return builders;
	}

	/**
	 * Capacity is the number of spawn points, since goToPreGame places each player on a separate
	 * spawn.
	 */
	public int getMaxPlayers() {
		return spawns.size();
	}

	public boolean isFull() {
		if (getPlayers().size() >= getMaxPlayers()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isStarted() {
		if (state == GameState.INGAME) {
			return true;
		} else {
			return false;
		}
	}

}
