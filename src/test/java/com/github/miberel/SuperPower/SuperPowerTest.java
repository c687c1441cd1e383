/*
 * Drives the plug-in end to end through org.bukkit.Server: commands, chat, moves and damage are
 * fed in, and the results are read back from player health, visibility and the messages each
 * Player collected. Power state lives in static fields of the power classes, which outlive any one
 * server, so those fields are reset before each test, along with the config file. Before every
 * test Alice joins as an operator and Bob joins without op, so Alice's commands run and Bob's own
 * commands only show usage unless he is granted a permission. restartWith edits config.yml between
 * a stop and a start, and that is how the config-driven behaviour is reached.
 */
package com.github.miberel.SuperPower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.miberel.SuperPower.Breathe.Breathe;
import com.github.miberel.SuperPower.Freeze.Freeze;
import com.github.miberel.SuperPower.Invincible.Invincible;
import com.github.miberel.SuperPower.Invisible.Invisible;
import com.github.miberel.SuperPower.Mute.Mute;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test starts the stand-in server on the plug-in's own plugin.yml, in target/scratch.
 */
public class SuperPowerTest {

	/**
	 * A path relative to the working directory, where the plug-in keeps its config; tests read and
	 * rewrite this file directly.
	 */
	static final File config_file = new File("plugins/SuperPower/config.yml");

	Server server;
	Player alice;
	Player bob;

	@Before
	public void start() throws Exception {
		// Deleting the file first makes each start behave like a first run, so the plug-in writes
		// its default config again; the first test checks that it does.
		config_file.delete();
		// The power sets and flags are static, so without this a server started by an earlier test
		// would leave players frozen, muted or protected.
		Freeze.freeze_player.clear();
		Freeze.freeze_all_players = false;
		Mute.mute_player.clear();
		Mute.mute_all_players = false;
		Invisible.invisible_player.clear();
		Breathe.breathe_player.clear();
		Invincible.invincible_player.clear();
		startServer();
	}

	void startServer() throws Exception {
		// Server.start also points the static Bukkit server at this instance, so the plug-in's
		// Bukkit calls reach it.
		server = Server.start(getClass().getClassLoader());
		// true makes Alice an operator; Bob joins with neither op nor any permission.
		alice = server.join("Alice", true);
		bob = server.join("Bob", false);
	}

	static String last(Player player) {
		List<String> messages = player.getMessages();
		// Gives null when the player has received nothing, so assertEquals against an expected
		// message fails instead of throwing on an empty list.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	static String configText() throws Exception {
		// Reads with the platform default charset, the same one restartWith uses to write.
		return new String(Files.readAllBytes(config_file.toPath()));
	}

	/** Stops the server, edits its config.yml on disk as an operator would, and starts it again. */
	void restartWith(String from, String to) throws Exception {
		// Stopping first lets onDisable write its config before the edit, so the next start reads
		// the edited text.
		server.stop();
		String text = configText();
		// Fails early when the expected text is absent, since replace would otherwise change
		// nothing and the test would run on the old setting.
		assertTrue(text.contains(from));
		Files.write(config_file.toPath(), text.replace(from, to).getBytes());
		startServer();
	}

	boolean speaks(Player player) {
		// Counts Alice's messages because each chat line that goes through is broadcast to every
		// player, Alice included, while a cancelled line reaches no one.
		int before = alice.getMessages().size();
		server.chat(player, "hi");
		return alice.getMessages().size() > before;
	}

	@Test
	public void enableCopiesConfigOnceAndSkipsPowersNotActivated() throws Exception {
		assertTrue(config_file.exists());
		// With heal turned off, /spheal only shows its usage and Bob stays at 5; the edit also
		// survives the start, so the default config is not copied over an existing file.
		restartWith("heal_activate: true", "heal_activate: false");
		bob.setHealth(5);
		server.command(alice, "/spheal bob");
		assertEquals(5, bob.getHealth());
		assertEquals("/spheal <player> [player ...]", last(alice));
		assertTrue(configText().contains("heal_activate: false"));
	}

	@Test
	public void disableWritesConfigBack() throws Exception {
		// Deleting the file while the server runs shows that the config is written on disable, not
		// only on enable.
		assertTrue(config_file.delete());
		server.stop();
		assertTrue(configText().contains("suicide: false"));

		// After a start on this unparsable YAML, the stop must leave the file exactly as written,
		// so a config that failed to load is not overwritten.
		Files.write(config_file.toPath(), "heal_activate: [true".getBytes());
		startServer();
		server.stop();
		assertEquals("heal_activate: [true", configText());
	}

	@Test
	public void healRestoresHealthFoodAndPutsOutFire() {
		bob.setHealth(5);
		bob.setFoodLevel(3);
		bob.setFireTicks(100);
		// A name prefix is enough: bo finds Bob.
		server.command(alice, "/spheal bo");
		assertEquals("[Heal] Bob healed.", last(alice));
		assertEquals("[Heal] You are healed.", last(bob));
		assertEquals(20, bob.getHealth());
		assertEquals(20, bob.getFoodLevel());
		// Delta 0 because saturation is a float; the heal raises it from the default 5 to 20.
		assertEquals(20, bob.getSaturation(), 0);
		assertEquals(0, bob.getFireTicks());
	}

	@Test
	public void killSparesTheSenderUnlessSuicideIsSet() throws Exception {
		// Alice targets herself and Bob: Bob dies, but Alice is refused because suicide defaults
		// to false, and the refusal comes before Bob's kill report, which is her last message.
		server.command(alice, "/spkill alice bob");
		assertEquals(20, alice.getHealth());
		assertEquals("[Kill] Bob killed.", last(alice));
		assertTrue(bob.getHealth() <= 0);
		assertTrue(alice.getMessages().contains("[Kill] You can't kill yourself."));

		restartWith("suicide: false", "suicide: true");
		server.command(alice, "/spkill alice");
		assertTrue(alice.getHealth() <= 0);
	}

	@Test
	public void consoleRunsEachPower() {
		// The console is an operator holding every permission, so each command runs for it.
		CommandSender console = server.getConsoleSender();
		bob.setHealth(5);
		server.command(console, "/spheal bob");
		assertEquals(20, bob.getHealth());
		server.command(console, "/spfreeze bob");
		assertFalse(server.move(bob));
		server.command(console, "/spmute bob");
		assertFalse(speaks(bob));
		server.command(console, "/spbreathe bob");
		server.command(console, "/spinvincible bob");
		assertEquals("[Invincible] You are invincible.", last(bob));
		// Breathing is checked in the static set rather than by drowning damage, since
		// invincibility alone would cancel that damage too.
		assertTrue(Breathe.breathe_player.contains("Bob") && Invincible.invincible_player.contains("Bob"));
		server.command(console, "/sphide bob");
		assertFalse(alice.canSee(bob));
		server.command(console, "/spkill bob");
		assertEquals(0, bob.getHealth());
	}

	@Test
	public void muteSilencesChatButNotOpsOrHoldersOfNever() {
		// Carol holds super.mute.never, which exempts her from both /spmute and /spmuteall.
		Player carol = server.join("Carol", false, "super.mute.never");
		server.command(alice, "/spmute bob carol");
		// contains rather than last, because more messages may follow Bob's within the same
		// command.
		assertTrue(alice.getMessages().contains("[Mute] Bob muted."));
		assertEquals("[Mute] You are muted.", last(bob));
		assertFalse(speaks(bob));
		assertTrue(speaks(carol));
		server.command(alice, "/spunmute bob");
		assertEquals("[Mute] Bob unmuted.", last(alice));
		assertEquals("[Mute] You are unmuted.", last(bob));
		assertTrue(speaks(bob));

		server.command(alice, "/spmuteall");
		assertFalse(speaks(bob));
		// Mute-all leaves operators able to speak, and Alice is one.
		assertTrue(speaks(alice));
		assertTrue(speaks(carol));
		server.command(alice, "/spunmuteall");
		assertTrue(speaks(bob));
		assertTrue(speaks(alice));
	}

	@Test
	public void invisibleAndHideToggleWhoSeesTheTarget() {
		Player carol = server.join("Carol", false);
		// Both commands toggle the same state and give the same messages, so one loop checks both;
		// each pass ends with Bob visible again, so the next pass starts clean.
		for (String command : new String[] { "/spinvisible bob", "/sphide bob" }) {
			server.command(alice, command);
			assertEquals("[Invisibility] Bob is now invisible.", last(alice));
			// Bob is hidden even from himself, while the others stay visible to everyone.
			assertFalse(alice.canSee(bob) || carol.canSee(bob) || bob.canSee(bob));
			assertTrue(carol.canSee(alice));
			server.command(alice, command);
			assertEquals("[Invisibility] Bob is no longer invisible.", last(alice));
			assertTrue(alice.canSee(bob) && carol.canSee(bob) && bob.canSee(bob));
		}
	}

	@Test
	public void usageShowsWithoutNamesOrWithoutOpOrPermission() {
		// No names gives the usage text; a non-op without super.heal also gets it and the target
		// is left unhealed, while Carol, holding only super.heal, can heal.
		server.command(alice, "/spkill");
		assertEquals("/spkill <player> [player ...]", last(alice));
		alice.setHealth(5);
		server.command(bob, "/spheal alice");
		assertEquals("/spheal <player> [player ...]", last(bob));
		assertEquals(5, alice.getHealth());
		Player carol = server.join("Carol", false, "super.heal");
		server.command(carol, "/spheal alice");
		assertEquals(20, alice.getHealth());
	}

	@Test
	public void freezeHoldsPlayerUntilUnfreeze() {
		server.command(alice, "/spfreeze bob");
		assertFalse(server.move(bob));
		assertTrue(server.move(alice));
		server.command(alice, "/spunfreeze bob");
		assertTrue(server.move(bob));
	}

	@Test
	public void freezeAllHoldsEveryoneUntilUnfreezeAll() {
		server.command(alice, "/spfreeze bob");
		// Freeze-all overrides per-player state: unfreezing Bob while it is set still holds him,
		// and unfreezeall releases him even after he is frozen again by name.
		server.command(alice, "/spfreezeall");
		assertFalse(server.move(alice));
		server.command(alice, "/spunfreeze bob");
		assertFalse(server.move(bob));
		server.command(alice, "/spfreeze bob");
		server.command(alice, "/spunfreezeall");
		assertTrue(server.move(alice));
		assertTrue(server.move(bob));
	}

	@Test
	public void breatheCancelsOnlyDrowningUntilToggledBack() {
		server.command(alice, "/spbreathe bob");
		// Health starts at 20: drowning for 4 is cancelled, a fall of 4 then leaves 16, and after
		// the toggle back, drowning for 4 takes it to 12.
		server.damage(bob, DamageCause.DROWNING, 4);
		assertEquals(20, bob.getHealth());
		server.damage(bob, DamageCause.FALL, 4);
		assertEquals(16, bob.getHealth());
		server.command(alice, "/spbreathe bob");
		server.damage(bob, DamageCause.DROWNING, 4);
		assertEquals(12, bob.getHealth());
	}

	@Test
	public void unbreatheTakesBreathingAwayOnlyFromThoseWhoHaveIt() {
		Player carol = server.join("Carol", false);
		server.command(alice, "/spbreathe bob");
		// Carol never had breathing, so she gets no message; only Bob is removed, which leaves the
		// set empty.
		server.command(alice, "/spunbreathe bob carol");
		assertEquals("[Breathe] Bob can't now breathe underwater.", last(alice));
		assertEquals("[Breathe] You can't now breathe underwater.", last(bob));
		assertTrue(carol.getMessages().isEmpty());
		assertTrue(Breathe.breathe_player.isEmpty());
		server.damage(bob, DamageCause.DROWNING, 4);
		assertEquals(16, bob.getHealth());
		server.command(alice, "/spunbreathe");
		assertEquals("/spunbreathe <player> [player ...]", last(alice));
	}

	@Test
	public void invincibleCancelsAllDamageUntilToggledBack() {
		server.command(alice, "/spinvincible bob");
		// Both causes are cancelled, so health stays at 20; the second /spinvincible turns it off,
		// and a fall of 4 leaves 16.
		server.damage(bob, DamageCause.DROWNING, 4);
		server.damage(bob, DamageCause.FALL, 4);
		assertEquals(20, bob.getHealth());
		server.command(alice, "/spinvincible bob");
		server.damage(bob, DamageCause.FALL, 4);
		assertEquals(16, bob.getHealth());
	}

	@Test
	public void playerJoiningLaterCannotSeeInvisiblePlayer() {
		server.command(alice, "/spinvisible bob");
		// Carol joins after Bob went invisible, so the plug-in must hide him when a player joins,
		// not only when the command runs.
		Player carol = server.join("Carol", false);
		assertFalse(carol.canSee(bob));
		assertTrue(carol.canSee(alice));
	}
}
