/*
 * Records the sending player's current position as one of two spawn points for one of eighteen
 * numbered maps, then writes the shared configuration to disk. Control passes through a chain of
 * guards: the sender must be a player, must hold the 1vs1.administrator permission, and must give
 * exactly two arguments. The first argument is then tested against "1" to "18" in turn, and the
 * second against "1" and "2". A match writes the world name, X, Y, Z, yaw and pitch under
 * Maps.<map>.Spawns.<spawn>, saves cfg to the shared file and confirms in chat. The cfg, file,
 * prefix and noperm values are static fields of the plugin's main class, so every write here
 * changes state that the rest of the plugin shares.
 */
package de.renrelix.IvsI.Commands;

import static de.renrelix.IvsI.IvsI.cfg;
import static de.renrelix.IvsI.IvsI.file;
import static de.renrelix.IvsI.IvsI.noperm;
import static de.renrelix.IvsI.IvsI.prefix;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no fields of its own. Everything it reads or writes comes through the statically imported
 * cfg, file, prefix and noperm, so any number of instances would act on the same configuration and
 * file.
 */
public class SetSpawnCommand implements CommandExecutor {

    /**
     * Walks one nested if/else tree per call and stops at the first leaf that matches. Every leaf
     * returns true, so the framework never prints the command's usage text, and the sender only
     * ever sees the chat message sent by that leaf.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and command-block senders have no world or location, so they are turned away
        // here, before the cast below.
        if(!(sender instanceof Player)){
            // Each reply is built by putting the shared prefix in front. The § sequences are
            // Minecraft formatting codes, and §c selects red text for errors.
            sender.sendMessage(prefix+"§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
            // Returning true marks the call as handled, even though nothing was stored.
            return true;
        }
        // The cast cannot throw, because every sender that is not a Player has already returned
        // above.
        Player p = (Player)sender;
        // Only senders with the 1vs1.administrator permission reach the argument checks. Everyone
        // else falls through to the noperm reply at the very end of the method, and cfg is not
        // touched.
        if(p.hasPermission("1vs1.administrator")){
            // Exactly two arguments are needed: the map number first and the spawn number second.
            // With zero, one or three arguments, for example just "5", control jumps straight to
            // the unknown-command reply near the end, and nothing is written.
            if(args.length == 2){
                // Map numbers are matched as text, one literal at a time from "1" up to "18". For
                // digit strings equalsIgnoreCase acts like plain equality, so "01", "+1" or "1.0"
                // match none of the literals and end in the unknown-command reply.
                if(args[0].equalsIgnoreCase("1")){
                    // Spawn numbers are matched as text too. For every map only "1" and "2" are
                    // accepted.
                    if(args[1].equalsIgnoreCase("1")){
                        // Each spawn is stored as six sibling keys under
                        // Maps.<map>.Spawns.<spawn>. This first key holds the name of the world
                        // the player is standing in, stored as a plain string.
                        cfg.set("Maps.1.Spawns.1.World", p.getWorld().getName());
                        // X, Y and Z are copied as doubles straight from the player's location,
                        // with no rounding to the block centre. A player at x 100.5 leaves
                        // Maps.1.Spawns.1.X set to 100.5.
                        cfg.set("Maps.1.Spawns.1.X", p.getLocation().getX());
                        // Y is the height of the player's feet, kept with its fraction, so a
                        // player standing on a slab gives a value such as 64.5.
                        cfg.set("Maps.1.Spawns.1.Y", p.getLocation().getY());
                        cfg.set("Maps.1.Spawns.1.Z", p.getLocation().getZ());
                        // Yaw and pitch record which way the player is facing and are stored as
                        // floats. For example, a player looking level toward negative X stores yaw
                        // 90.0 and pitch 0.0.
                        cfg.set("Maps.1.Spawns.1.Yaw", p.getLocation().getYaw());
                        cfg.set("Maps.1.Spawns.1.Pitch", p.getLocation().getPitch());
                        // The save comes after all six set calls, so the file that gets written
                        // holds the complete entry. Setting a key that already exists replaces its
                        // value, so running the command again with the same arguments overwrites
                        // the earlier spawn.
                        try {
                            cfg.save(file);
                        } catch (IOException ex) {
                            // A failed write is only printed to the server's error output. The new
                            // values stay in cfg in memory, and the method still goes on to the
                            // confirmation below.
                            ex.printStackTrace();
                        }
                        // Confirms spawn 1 of map 1. The numbers are highlighted in §e yellow
                        // against §3 text, with the spawn number before the map number.
                        p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e1 §3gesetzt.");
                        return true;
                    } else {
                        // Reached only when args[1] is not "1". This second test selects spawn 2,
                        // so the two spawns of a map never share keys.
                        if(args[1].equalsIgnoreCase("2")){
                            // Uses the same six keys as spawn 1 but under Maps.1.Spawns.2, so
                            // setting spawn 2 leaves the values of spawn 1 as they were.
                            cfg.set("Maps.1.Spawns.2.World", p.getWorld().getName());
                            cfg.set("Maps.1.Spawns.2.X", p.getLocation().getX());
                            cfg.set("Maps.1.Spawns.2.Y", p.getLocation().getY());
                            cfg.set("Maps.1.Spawns.2.Z", p.getLocation().getZ());
                            cfg.set("Maps.1.Spawns.2.Yaw", p.getLocation().getYaw());
                            cfg.set("Maps.1.Spawns.2.Pitch", p.getLocation().getPitch());
                            try {
                                // Writes the whole configuration, not just the six keys changed
                                // above, to the shared file.
                                cfg.save(file);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            // Only the spawn number in the text differs from the spawn-1
                            // confirmation of this map.
                            p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e1 §3gesetzt.");
                            return true;
                        } else {
                            // For map 1, any second argument other than "1" or "2", such as "3" or
                            // "a", ends here. No set call has run on this path, so cfg is
                            // unchanged.
                            p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                            return true;
                        }
                    }
                } else {
                    // Map 2 is tested only after args[0] has failed the "1" comparison. Each later
                    // map adds one more failed comparison before its own test.
                    if(args[0].equalsIgnoreCase("2")){
                        if(args[1].equalsIgnoreCase("1")){
                            // Trace for the arguments 2 and 1: args[0] fails "1" and matches "2",
                            // then args[1] matches "1", so all six values go under
                            // Maps.2.Spawns.1.
                            cfg.set("Maps.2.Spawns.1.World", p.getWorld().getName());
                            cfg.set("Maps.2.Spawns.1.X", p.getLocation().getX());
                            cfg.set("Maps.2.Spawns.1.Y", p.getLocation().getY());
                            cfg.set("Maps.2.Spawns.1.Z", p.getLocation().getZ());
                            cfg.set("Maps.2.Spawns.1.Yaw", p.getLocation().getYaw());
                            cfg.set("Maps.2.Spawns.1.Pitch", p.getLocation().getPitch());
                            try {
                                // As with map 1, the save follows the six set calls so the file
                                // never gets a partly written spawn from this branch.
                                cfg.save(file);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            // The confirmation is sent whether or not the save above succeeded.
                            p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e2 §3gesetzt.");
                            return true;
                        } else {
                            if(args[1].equalsIgnoreCase("2")){
                                // The second spawn of map 2 lives under Maps.2.Spawns.2, next to
                                // the first spawn, inside the same Maps.2 section.
                                cfg.set("Maps.2.Spawns.2.World", p.getWorld().getName());
                                cfg.set("Maps.2.Spawns.2.X", p.getLocation().getX());
                                cfg.set("Maps.2.Spawns.2.Y", p.getLocation().getY());
                                cfg.set("Maps.2.Spawns.2.Z", p.getLocation().getZ());
                                cfg.set("Maps.2.Spawns.2.Yaw", p.getLocation().getYaw());
                                cfg.set("Maps.2.Spawns.2.Pitch", p.getLocation().getPitch());
                                try {
                                    cfg.save(file);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e2 §3gesetzt.");
                                return true;
                            } else {
                                // Reached for map 2 with a spawn argument that is neither "1" nor
                                // "2". The reply text is the same one used for a wrong argument
                                // count.
                                p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                return true;
                            }
                        }
                    } else {
                        // Map 3 is reached after args[0] has failed both "1" and "2". For the
                        // arguments 3 and 2, args[1] then fails "1", matches "2", and the entry is
                        // written under Maps.3.Spawns.2.
                        if(args[0].equalsIgnoreCase("3")){
                            if(args[1].equalsIgnoreCase("1")){
                                // The first set call for a map that has never been stored creates
                                // the Maps.3 and Spawns.1 sections on demand, so no entry has to
                                // exist beforehand.
                                cfg.set("Maps.3.Spawns.1.World", p.getWorld().getName());
                                cfg.set("Maps.3.Spawns.1.X", p.getLocation().getX());
                                cfg.set("Maps.3.Spawns.1.Y", p.getLocation().getY());
                                cfg.set("Maps.3.Spawns.1.Z", p.getLocation().getZ());
                                cfg.set("Maps.3.Spawns.1.Yaw", p.getLocation().getYaw());
                                cfg.set("Maps.3.Spawns.1.Pitch", p.getLocation().getPitch());
                                try {
                                    // A write error here is printed and then ignored, just as in
                                    // every other branch.
                                    cfg.save(file);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                // Tells the player that spawn 1 of map 3 is set.
                                p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e3 §3gesetzt.");
                                return true;
                            } else {
                                if(args[1].equalsIgnoreCase("2")){
                                    // The world name is taken again, separately for this spawn, so
                                    // spawn 1 and spawn 2 of one map may point at different
                                    // worlds.
                                    cfg.set("Maps.3.Spawns.2.World", p.getWorld().getName());
                                    cfg.set("Maps.3.Spawns.2.X", p.getLocation().getX());
                                    cfg.set("Maps.3.Spawns.2.Y", p.getLocation().getY());
                                    cfg.set("Maps.3.Spawns.2.Z", p.getLocation().getZ());
                                    cfg.set("Maps.3.Spawns.2.Yaw", p.getLocation().getYaw());
                                    cfg.set("Maps.3.Spawns.2.Pitch", p.getLocation().getPitch());
                                    try {
                                        cfg.save(file);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e3 §3gesetzt.");
                                    return true;
                                } else {
                                    // Map 3 with any other spawn number, for example "0", gets the
                                    // generic unknown-command reply.
                                    p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                    return true;
                                }
                            }
                        } else {
                            // By this point args[0] has failed three comparisons. The map number
                            // is never checked against which maps exist elsewhere in cfg; any
                            // literal from "1" to "18" is accepted as it stands.
                            if(args[0].equalsIgnoreCase("4")){
                                if(args[1].equalsIgnoreCase("1")){
                                    // The arguments 4 and 1 store the player's position under
                                    // Maps.4.Spawns.1.
                                    cfg.set("Maps.4.Spawns.1.World", p.getWorld().getName());
                                    cfg.set("Maps.4.Spawns.1.X", p.getLocation().getX());
                                    cfg.set("Maps.4.Spawns.1.Y", p.getLocation().getY());
                                    cfg.set("Maps.4.Spawns.1.Z", p.getLocation().getZ());
                                    cfg.set("Maps.4.Spawns.1.Yaw", p.getLocation().getYaw());
                                    cfg.set("Maps.4.Spawns.1.Pitch", p.getLocation().getPitch());
                                    // If the disk write fails, the next successful save by any
                                    // branch also writes these values, because they remain in cfg.
                                    try {
                                        cfg.save(file);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    // Confirms spawn 1 of map 4.
                                    p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e4 §3gesetzt.");
                                    return true;
                                } else {
                                    if(args[1].equalsIgnoreCase("2")){
                                        // The arguments 4 and 2 write Maps.4.Spawns.2. As in every
                                        // branch, the world comes from p.getWorld() and the
                                        // numbers come from p.getLocation().
                                        cfg.set("Maps.4.Spawns.2.World", p.getWorld().getName());
                                        cfg.set("Maps.4.Spawns.2.X", p.getLocation().getX());
                                        cfg.set("Maps.4.Spawns.2.Y", p.getLocation().getY());
                                        cfg.set("Maps.4.Spawns.2.Z", p.getLocation().getZ());
                                        cfg.set("Maps.4.Spawns.2.Yaw", p.getLocation().getYaw());
                                        cfg.set("Maps.4.Spawns.2.Pitch", p.getLocation().getPitch());
                                        try {
                                            cfg.save(file);
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                        // Confirms spawn 2 of map 4.
                                        p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e4 §3gesetzt.");
                                        return true;
                                    } else {
                                        // Unknown spawn number for map 4; nothing was written.
                                        p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                        return true;
                                    }
                                }
                            } else {
                                // Map 5 follows four failed comparisons on args[0].
                                // Case-insensitive matching changes nothing for these digit-only
                                // literals.
                                if(args[0].equalsIgnoreCase("5")){
                                    if(args[1].equalsIgnoreCase("1")){
                                        // The six keys under Maps.5.Spawns.1 are set in the same
                                        // order as for every other spawn: World, X, Y, Z, Yaw,
                                        // Pitch.
                                        cfg.set("Maps.5.Spawns.1.World", p.getWorld().getName());
                                        cfg.set("Maps.5.Spawns.1.X", p.getLocation().getX());
                                        cfg.set("Maps.5.Spawns.1.Y", p.getLocation().getY());
                                        cfg.set("Maps.5.Spawns.1.Z", p.getLocation().getZ());
                                        cfg.set("Maps.5.Spawns.1.Yaw", p.getLocation().getYaw());
                                        cfg.set("Maps.5.Spawns.1.Pitch", p.getLocation().getPitch());
                                        // Saving here also writes any unsaved changes that other
                                        // code made to cfg, because the whole configuration object
                                        // is written.
                                        try {
                                            cfg.save(file);
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                        // Confirms spawn 1 of map 5.
                                        p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e5 §3gesetzt.");
                                        return true;
                                    } else {
                                        if(args[1].equalsIgnoreCase("2")){
                                            // The arguments 5 and 2 end here, writing under
                                            // Maps.5.Spawns.2.
                                            cfg.set("Maps.5.Spawns.2.World", p.getWorld().getName());
                                            cfg.set("Maps.5.Spawns.2.X", p.getLocation().getX());
                                            cfg.set("Maps.5.Spawns.2.Y", p.getLocation().getY());
                                            cfg.set("Maps.5.Spawns.2.Z", p.getLocation().getZ());
                                            cfg.set("Maps.5.Spawns.2.Yaw", p.getLocation().getYaw());
                                            cfg.set("Maps.5.Spawns.2.Pitch", p.getLocation().getPitch());
                                            try {
                                                cfg.save(file);
                                            } catch (IOException ex) {
                                                ex.printStackTrace();
                                            }
                                            // Confirms spawn 2 of map 5.
                                            p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e5 §3gesetzt.");
                                            return true;
                                        } else {
                                            // A spawn argument with extra characters, such as
                                            // "2x", matches neither literal and gets this reply.
                                            p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                            return true;
                                        }
                                    }
                                } else {
                                    // Map 6 is tested after args[0] has failed "1" to "5".
                                    if(args[0].equalsIgnoreCase("6")){
                                        if(args[1].equalsIgnoreCase("1")){
                                            // Trace for the arguments 6 and 1 with the player at
                                            // 10.0, 70.0, -20.5: Maps.6.Spawns.1.X becomes 10.0, Y
                                            // becomes 70.0 and Z becomes -20.5.
                                            cfg.set("Maps.6.Spawns.1.World", p.getWorld().getName());
                                            cfg.set("Maps.6.Spawns.1.X", p.getLocation().getX());
                                            cfg.set("Maps.6.Spawns.1.Y", p.getLocation().getY());
                                            cfg.set("Maps.6.Spawns.1.Z", p.getLocation().getZ());
                                            cfg.set("Maps.6.Spawns.1.Yaw", p.getLocation().getYaw());
                                            cfg.set("Maps.6.Spawns.1.Pitch", p.getLocation().getPitch());
                                            // The save happens while the command is being handled,
                                            // so the command's reply waits until the write has
                                            // finished.
                                            try {
                                                cfg.save(file);
                                            } catch (IOException ex) {
                                                ex.printStackTrace();
                                            }
                                            // Confirms spawn 1 of map 6.
                                            p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e6 §3gesetzt.");
                                            return true;
                                        } else {
                                            if(args[1].equalsIgnoreCase("2")){
                                                // The second spawn of map 6 goes under
                                                // Maps.6.Spawns.2.
                                                cfg.set("Maps.6.Spawns.2.World", p.getWorld().getName());
                                                cfg.set("Maps.6.Spawns.2.X", p.getLocation().getX());
                                                cfg.set("Maps.6.Spawns.2.Y", p.getLocation().getY());
                                                cfg.set("Maps.6.Spawns.2.Z", p.getLocation().getZ());
                                                cfg.set("Maps.6.Spawns.2.Yaw", p.getLocation().getYaw());
                                                cfg.set("Maps.6.Spawns.2.Pitch", p.getLocation().getPitch());
                                                try {
                                                    cfg.save(file);
                                                } catch (IOException ex) {
                                                    ex.printStackTrace();
                                                }
                                                // Confirms spawn 2 of map 6.
                                                p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e6 §3gesetzt.");
                                                return true;
                                            } else {
                                                // Wrong spawn number for map 6.
                                                p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                return true;
                                            }
                                        }
                                    } else {
                                        // Map 7 follows six failed comparisons on args[0].
                                        if(args[0].equalsIgnoreCase("7")){
                                            if(args[1].equalsIgnoreCase("1")){
                                                // Maps.7.Spawns.1 receives the player's world name
                                                // and position.
                                                cfg.set("Maps.7.Spawns.1.World", p.getWorld().getName());
                                                cfg.set("Maps.7.Spawns.1.X", p.getLocation().getX());
                                                cfg.set("Maps.7.Spawns.1.Y", p.getLocation().getY());
                                                cfg.set("Maps.7.Spawns.1.Z", p.getLocation().getZ());
                                                cfg.set("Maps.7.Spawns.1.Yaw", p.getLocation().getYaw());
                                                cfg.set("Maps.7.Spawns.1.Pitch", p.getLocation().getPitch());
                                                // As in the other branches, the IOException is
                                                // caught locally and is never passed back to the
                                                // command framework.
                                                try {
                                                    cfg.save(file);
                                                } catch (IOException ex) {
                                                    ex.printStackTrace();
                                                }
                                                // Confirms spawn 1 of map 7.
                                                p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e7 §3gesetzt.");
                                                return true;
                                            } else {
                                                if(args[1].equalsIgnoreCase("2")){
                                                    // Maps.7.Spawns.2 receives the second spawn of map
                                                    // 7.
                                                    cfg.set("Maps.7.Spawns.2.World", p.getWorld().getName());
                                                    cfg.set("Maps.7.Spawns.2.X", p.getLocation().getX());
                                                    cfg.set("Maps.7.Spawns.2.Y", p.getLocation().getY());
                                                    cfg.set("Maps.7.Spawns.2.Z", p.getLocation().getZ());
                                                    cfg.set("Maps.7.Spawns.2.Yaw", p.getLocation().getYaw());
                                                    cfg.set("Maps.7.Spawns.2.Pitch", p.getLocation().getPitch());
                                                    try {
                                                        cfg.save(file);
                                                    } catch (IOException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    // Confirms spawn 2 of map 7.
                                                    p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e7 §3gesetzt.");
                                                    return true;
                                                } else {
                                                    // Wrong spawn number for map 7.
                                                    p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                    return true;
                                                }
                                            }
                                        } else {
                                            // Map 8 follows seven failed comparisons on args[0].
                                            if(args[0].equalsIgnoreCase("8")){
                                                if(args[1].equalsIgnoreCase("1")){
                                                    // The arguments 8 and 1 write Maps.8.Spawns.1.
                                                    // Negative coordinates are stored unchanged, so x
                                                    // -300.25 stays -300.25.
                                                    cfg.set("Maps.8.Spawns.1.World", p.getWorld().getName());
                                                    cfg.set("Maps.8.Spawns.1.X", p.getLocation().getX());
                                                    cfg.set("Maps.8.Spawns.1.Y", p.getLocation().getY());
                                                    cfg.set("Maps.8.Spawns.1.Z", p.getLocation().getZ());
                                                    cfg.set("Maps.8.Spawns.1.Yaw", p.getLocation().getYaw());
                                                    cfg.set("Maps.8.Spawns.1.Pitch", p.getLocation().getPitch());
                                                    // Writes cfg to the shared file after the six values
                                                    // for map 8, spawn 1.
                                                    try {
                                                        cfg.save(file);
                                                    } catch (IOException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    // Confirms spawn 1 of map 8.
                                                    p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e8 §3gesetzt.");
                                                    return true;
                                                } else {
                                                    if(args[1].equalsIgnoreCase("2")){
                                                        // The arguments 8 and 2 write Maps.8.Spawns.2.
                                                        cfg.set("Maps.8.Spawns.2.World", p.getWorld().getName());
                                                        cfg.set("Maps.8.Spawns.2.X", p.getLocation().getX());
                                                        cfg.set("Maps.8.Spawns.2.Y", p.getLocation().getY());
                                                        cfg.set("Maps.8.Spawns.2.Z", p.getLocation().getZ());
                                                        cfg.set("Maps.8.Spawns.2.Yaw", p.getLocation().getYaw());
                                                        cfg.set("Maps.8.Spawns.2.Pitch", p.getLocation().getPitch());
                                                        try {
                                                            cfg.save(file);
                                                        } catch (IOException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        // Confirms spawn 2 of map 8.
                                                        p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e8 §3gesetzt.");
                                                        return true;
                                                    } else {
                                                        // Wrong spawn number for map 8.
                                                        p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                        return true;
                                                    }
                                                }
                                            } else {
                                                // Map 9 is the last single-digit literal and follows
                                                // eight failed comparisons on args[0].
                                                if(args[0].equalsIgnoreCase("9")){
                                                    if(args[1].equalsIgnoreCase("1")){
                                                        // Maps.9.Spawns.1 receives the player's current
                                                        // world, coordinates and facing.
                                                        cfg.set("Maps.9.Spawns.1.World", p.getWorld().getName());
                                                        cfg.set("Maps.9.Spawns.1.X", p.getLocation().getX());
                                                        cfg.set("Maps.9.Spawns.1.Y", p.getLocation().getY());
                                                        cfg.set("Maps.9.Spawns.1.Z", p.getLocation().getZ());
                                                        cfg.set("Maps.9.Spawns.1.Yaw", p.getLocation().getYaw());
                                                        cfg.set("Maps.9.Spawns.1.Pitch", p.getLocation().getPitch());
                                                        try {
                                                            cfg.save(file);
                                                        } catch (IOException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        // Confirms spawn 1 of map 9.
                                                        p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e9 §3gesetzt.");
                                                        return true;
                                                    } else {
                                                        if(args[1].equalsIgnoreCase("2")){
                                                            // Maps.9.Spawns.2 receives the second spawn of map
                                                            // 9.
                                                            cfg.set("Maps.9.Spawns.2.World", p.getWorld().getName());
                                                            cfg.set("Maps.9.Spawns.2.X", p.getLocation().getX());
                                                            cfg.set("Maps.9.Spawns.2.Y", p.getLocation().getY());
                                                            cfg.set("Maps.9.Spawns.2.Z", p.getLocation().getZ());
                                                            cfg.set("Maps.9.Spawns.2.Yaw", p.getLocation().getYaw());
                                                            cfg.set("Maps.9.Spawns.2.Pitch", p.getLocation().getPitch());
                                                            try {
                                                                cfg.save(file);
                                                            } catch (IOException ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            // Confirms spawn 2 of map 9.
                                                            p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e9 §3gesetzt.");
                                                            return true;
                                                        } else {
                                                            // Wrong spawn number for map 9.
                                                            p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                            return true;
                                                        }
                                                    }
                                                } else {
                                                    // Two-digit map numbers start here. equalsIgnoreCase
                                                    // compares whole strings, so "10" did not match the
                                                    // earlier "1", and the map number cannot be confused
                                                    // with a prefix. Nine comparisons have failed before
                                                    // this one.
                                                    if(args[0].equalsIgnoreCase("10")){
                                                        if(args[1].equalsIgnoreCase("1")){
                                                            // The arguments 10 and 1 write under
                                                            // Maps.10.Spawns.1. The map number is used as a text
                                                            // key, so Maps.10 and Maps.1 are separate sections.
                                                            cfg.set("Maps.10.Spawns.1.World", p.getWorld().getName());
                                                            cfg.set("Maps.10.Spawns.1.X", p.getLocation().getX());
                                                            cfg.set("Maps.10.Spawns.1.Y", p.getLocation().getY());
                                                            cfg.set("Maps.10.Spawns.1.Z", p.getLocation().getZ());
                                                            cfg.set("Maps.10.Spawns.1.Yaw", p.getLocation().getYaw());
                                                            cfg.set("Maps.10.Spawns.1.Pitch", p.getLocation().getPitch());
                                                            // Saves the configuration with the new spawn for map
                                                            // 10.
                                                            try {
                                                                cfg.save(file);
                                                            } catch (IOException ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            // Confirms spawn 1 of map 10.
                                                            p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e10 §3gesetzt.");
                                                            return true;
                                                        } else {
                                                            if(args[1].equalsIgnoreCase("2")){
                                                                // The arguments 10 and 2 write under
                                                                // Maps.10.Spawns.2.
                                                                cfg.set("Maps.10.Spawns.2.World", p.getWorld().getName());
                                                                cfg.set("Maps.10.Spawns.2.X", p.getLocation().getX());
                                                                cfg.set("Maps.10.Spawns.2.Y", p.getLocation().getY());
                                                                cfg.set("Maps.10.Spawns.2.Z", p.getLocation().getZ());
                                                                cfg.set("Maps.10.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                cfg.set("Maps.10.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                try {
                                                                    cfg.save(file);
                                                                } catch (IOException ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                                // Confirms spawn 2 of map 10.
                                                                p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e10 §3gesetzt.");
                                                                return true;
                                                            } else {
                                                                // Wrong spawn number for map 10.
                                                                p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                return true;
                                                            }
                                                        }
                                                    } else {
                                                        // Map 11 follows ten failed comparisons. "11"
                                                        // differs from "1" in length, so it could only be
                                                        // matched here.
                                                        if(args[0].equalsIgnoreCase("11")){
                                                            if(args[1].equalsIgnoreCase("1")){
                                                                // Maps.11.Spawns.1 receives the player's position.
                                                                cfg.set("Maps.11.Spawns.1.World", p.getWorld().getName());
                                                                cfg.set("Maps.11.Spawns.1.X", p.getLocation().getX());
                                                                cfg.set("Maps.11.Spawns.1.Y", p.getLocation().getY());
                                                                cfg.set("Maps.11.Spawns.1.Z", p.getLocation().getZ());
                                                                cfg.set("Maps.11.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                cfg.set("Maps.11.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                // Writes cfg to the file. On failure the stack trace
                                                                // is printed and the method continues.
                                                                try {
                                                                    cfg.save(file);
                                                                } catch (IOException ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                                // Confirms spawn 1 of map 11.
                                                                p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e11 §3gesetzt.");
                                                                return true;
                                                            } else {
                                                                if(args[1].equalsIgnoreCase("2")){
                                                                    // Maps.11.Spawns.2 receives the second spawn of map
                                                                    // 11.
                                                                    cfg.set("Maps.11.Spawns.2.World", p.getWorld().getName());
                                                                    cfg.set("Maps.11.Spawns.2.X", p.getLocation().getX());
                                                                    cfg.set("Maps.11.Spawns.2.Y", p.getLocation().getY());
                                                                    cfg.set("Maps.11.Spawns.2.Z", p.getLocation().getZ());
                                                                    cfg.set("Maps.11.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                    cfg.set("Maps.11.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                    try {
                                                                        cfg.save(file);
                                                                    } catch (IOException ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                    // Confirms spawn 2 of map 11.
                                                                    p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e11 §3gesetzt.");
                                                                    return true;
                                                                } else {
                                                                    // Wrong spawn number for map 11.
                                                                    p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                    return true;
                                                                }
                                                            }
                                                        } else {
                                                            // Map 12 follows eleven failed comparisons on
                                                            // args[0].
                                                            if(args[0].equalsIgnoreCase("12")){
                                                                if(args[1].equalsIgnoreCase("1")){
                                                                    // The arguments 12 and 1 write under
                                                                    // Maps.12.Spawns.1, with yaw and pitch taken from
                                                                    // the player's current view.
                                                                    cfg.set("Maps.12.Spawns.1.World", p.getWorld().getName());
                                                                    cfg.set("Maps.12.Spawns.1.X", p.getLocation().getX());
                                                                    cfg.set("Maps.12.Spawns.1.Y", p.getLocation().getY());
                                                                    cfg.set("Maps.12.Spawns.1.Z", p.getLocation().getZ());
                                                                    cfg.set("Maps.12.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                    cfg.set("Maps.12.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                    // Saves the whole configuration after the map 12,
                                                                    // spawn 1 values.
                                                                    try {
                                                                        cfg.save(file);
                                                                    } catch (IOException ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                    // Confirms spawn 1 of map 12.
                                                                    p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e12 §3gesetzt.");
                                                                    return true;
                                                                } else {
                                                                    if(args[1].equalsIgnoreCase("2")){
                                                                        // The arguments 12 and 2 write under
                                                                        // Maps.12.Spawns.2.
                                                                        cfg.set("Maps.12.Spawns.2.World", p.getWorld().getName());
                                                                        cfg.set("Maps.12.Spawns.2.X", p.getLocation().getX());
                                                                        cfg.set("Maps.12.Spawns.2.Y", p.getLocation().getY());
                                                                        cfg.set("Maps.12.Spawns.2.Z", p.getLocation().getZ());
                                                                        cfg.set("Maps.12.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                        cfg.set("Maps.12.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                        try {
                                                                            cfg.save(file);
                                                                        } catch (IOException ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                        // Confirms spawn 2 of map 12.
                                                                        p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e12 §3gesetzt.");
                                                                        return true;
                                                                    } else {
                                                                        // Wrong spawn number for map 12.
                                                                        p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                        return true;
                                                                    }
                                                                }
                                                            } else {
                                                                // Map 13 follows twelve failed comparisons on
                                                                // args[0].
                                                                if(args[0].equalsIgnoreCase("13")){
                                                                    if(args[1].equalsIgnoreCase("1")){
                                                                        // Maps.13.Spawns.1 receives the player's world name
                                                                        // and exact coordinates.
                                                                        cfg.set("Maps.13.Spawns.1.World", p.getWorld().getName());
                                                                        cfg.set("Maps.13.Spawns.1.X", p.getLocation().getX());
                                                                        cfg.set("Maps.13.Spawns.1.Y", p.getLocation().getY());
                                                                        cfg.set("Maps.13.Spawns.1.Z", p.getLocation().getZ());
                                                                        cfg.set("Maps.13.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                        cfg.set("Maps.13.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                        // Writes cfg to the shared file for map 13, spawn 1.
                                                                        try {
                                                                            cfg.save(file);
                                                                        } catch (IOException ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                        // Confirms spawn 1 of map 13.
                                                                        p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e13 §3gesetzt.");
                                                                        return true;
                                                                    } else {
                                                                        if(args[1].equalsIgnoreCase("2")){
                                                                            // Maps.13.Spawns.2 receives the second spawn of map
                                                                            // 13.
                                                                            cfg.set("Maps.13.Spawns.2.World", p.getWorld().getName());
                                                                            cfg.set("Maps.13.Spawns.2.X", p.getLocation().getX());
                                                                            cfg.set("Maps.13.Spawns.2.Y", p.getLocation().getY());
                                                                            cfg.set("Maps.13.Spawns.2.Z", p.getLocation().getZ());
                                                                            cfg.set("Maps.13.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                            cfg.set("Maps.13.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                            try {
                                                                                cfg.save(file);
                                                                            } catch (IOException ex) {
                                                                                ex.printStackTrace();
                                                                            }
                                                                            // Confirms spawn 2 of map 13.
                                                                            p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e13 §3gesetzt.");
                                                                            return true;
                                                                        } else {
                                                                            // Wrong spawn number for map 13.
                                                                            p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                            return true;
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Map 14 follows thirteen failed comparisons on
                                                                    // args[0].
                                                                    if(args[0].equalsIgnoreCase("14")){
                                                                        if(args[1].equalsIgnoreCase("1")){
                                                                            // The arguments 14 and 1 write under
                                                                            // Maps.14.Spawns.1.
                                                                            cfg.set("Maps.14.Spawns.1.World", p.getWorld().getName());
                                                                            cfg.set("Maps.14.Spawns.1.X", p.getLocation().getX());
                                                                            cfg.set("Maps.14.Spawns.1.Y", p.getLocation().getY());
                                                                            cfg.set("Maps.14.Spawns.1.Z", p.getLocation().getZ());
                                                                            cfg.set("Maps.14.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                            cfg.set("Maps.14.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                            // Saves after all six values for map 14, spawn 1 are
                                                                            // set.
                                                                            try {
                                                                                cfg.save(file);
                                                                            } catch (IOException ex) {
                                                                                ex.printStackTrace();
                                                                            }
                                                                            // Confirms spawn 1 of map 14.
                                                                            p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e14 §3gesetzt.");
                                                                            return true;
                                                                        } else {
                                                                            if(args[1].equalsIgnoreCase("2")){
                                                                                // The arguments 14 and 2 write under
                                                                                // Maps.14.Spawns.2.
                                                                                cfg.set("Maps.14.Spawns.2.World", p.getWorld().getName());
                                                                                cfg.set("Maps.14.Spawns.2.X", p.getLocation().getX());
                                                                                cfg.set("Maps.14.Spawns.2.Y", p.getLocation().getY());
                                                                                cfg.set("Maps.14.Spawns.2.Z", p.getLocation().getZ());
                                                                                cfg.set("Maps.14.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                                cfg.set("Maps.14.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                                try {
                                                                                    cfg.save(file);
                                                                                } catch (IOException ex) {
                                                                                    ex.printStackTrace();
                                                                                }
                                                                                // Confirms spawn 2 of map 14.
                                                                                p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e14 §3gesetzt.");
                                                                                return true;
                                                                            } else {
                                                                                // Wrong spawn number for map 14.
                                                                                p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                                return true;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Map 15 follows fourteen failed comparisons on
                                                                        // args[0].
                                                                        if(args[0].equalsIgnoreCase("15")){
                                                                            if(args[1].equalsIgnoreCase("1")){
                                                                                // Maps.15.Spawns.1 receives the player's position
                                                                                // and facing.
                                                                                cfg.set("Maps.15.Spawns.1.World", p.getWorld().getName());
                                                                                cfg.set("Maps.15.Spawns.1.X", p.getLocation().getX());
                                                                                cfg.set("Maps.15.Spawns.1.Y", p.getLocation().getY());
                                                                                cfg.set("Maps.15.Spawns.1.Z", p.getLocation().getZ());
                                                                                cfg.set("Maps.15.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                                cfg.set("Maps.15.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                                // Writes cfg to the file for map 15, spawn 1.
                                                                                try {
                                                                                    cfg.save(file);
                                                                                } catch (IOException ex) {
                                                                                    ex.printStackTrace();
                                                                                }
                                                                                // Confirms spawn 1 of map 15.
                                                                                p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e15 §3gesetzt.");
                                                                                return true;
                                                                            } else {
                                                                                if(args[1].equalsIgnoreCase("2")){
                                                                                    // Maps.15.Spawns.2 receives the second spawn of map
                                                                                    // 15.
                                                                                    cfg.set("Maps.15.Spawns.2.World", p.getWorld().getName());
                                                                                    cfg.set("Maps.15.Spawns.2.X", p.getLocation().getX());
                                                                                    cfg.set("Maps.15.Spawns.2.Y", p.getLocation().getY());
                                                                                    cfg.set("Maps.15.Spawns.2.Z", p.getLocation().getZ());
                                                                                    cfg.set("Maps.15.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                                    cfg.set("Maps.15.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                                    try {
                                                                                        cfg.save(file);
                                                                                    } catch (IOException ex) {
                                                                                        ex.printStackTrace();
                                                                                    }
                                                                                    // Confirms spawn 2 of map 15.
                                                                                    p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e15 §3gesetzt.");
                                                                                    return true;
                                                                                } else {
                                                                                    // Wrong spawn number for map 15.
                                                                                    p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                                    return true;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Map 16 follows fifteen failed comparisons on
                                                                            // args[0].
                                                                            if(args[0].equalsIgnoreCase("16")){
                                                                                if(args[1].equalsIgnoreCase("1")){
                                                                                    // The arguments 16 and 1 write under
                                                                                    // Maps.16.Spawns.1.
                                                                                    cfg.set("Maps.16.Spawns.1.World", p.getWorld().getName());
                                                                                    cfg.set("Maps.16.Spawns.1.X", p.getLocation().getX());
                                                                                    cfg.set("Maps.16.Spawns.1.Y", p.getLocation().getY());
                                                                                    cfg.set("Maps.16.Spawns.1.Z", p.getLocation().getZ());
                                                                                    cfg.set("Maps.16.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                                    cfg.set("Maps.16.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                                    // Saves the configuration after the map 16, spawn 1
                                                                                    // values.
                                                                                    try {
                                                                                        cfg.save(file);
                                                                                    } catch (IOException ex) {
                                                                                        ex.printStackTrace();
                                                                                    }
                                                                                    // Confirms spawn 1 of map 16.
                                                                                    p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e16 §3gesetzt.");
                                                                                    return true;
                                                                                } else {
                                                                                    if(args[1].equalsIgnoreCase("2")){
                                                                                        // The arguments 16 and 2 write under
                                                                                        // Maps.16.Spawns.2.
                                                                                        cfg.set("Maps.16.Spawns.2.World", p.getWorld().getName());
                                                                                        cfg.set("Maps.16.Spawns.2.X", p.getLocation().getX());
                                                                                        cfg.set("Maps.16.Spawns.2.Y", p.getLocation().getY());
                                                                                        cfg.set("Maps.16.Spawns.2.Z", p.getLocation().getZ());
                                                                                        cfg.set("Maps.16.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                                        cfg.set("Maps.16.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                                        try {
                                                                                            cfg.save(file);
                                                                                        } catch (IOException ex) {
                                                                                            ex.printStackTrace();
                                                                                        }
                                                                                        // Confirms spawn 2 of map 16.
                                                                                        p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e16 §3gesetzt.");
                                                                                        return true;
                                                                                    } else {
                                                                                        // Wrong spawn number for map 16.
                                                                                        p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                                        return true;
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                // Map 17 follows sixteen failed comparisons on
                                                                                // args[0].
                                                                                if(args[0].equalsIgnoreCase("17")){
                                                                                    if(args[1].equalsIgnoreCase("1")){
                                                                                        // Maps.17.Spawns.1 receives the player's world,
                                                                                        // coordinates and facing.
                                                                                        cfg.set("Maps.17.Spawns.1.World", p.getWorld().getName());
                                                                                        cfg.set("Maps.17.Spawns.1.X", p.getLocation().getX());
                                                                                        cfg.set("Maps.17.Spawns.1.Y", p.getLocation().getY());
                                                                                        cfg.set("Maps.17.Spawns.1.Z", p.getLocation().getZ());
                                                                                        cfg.set("Maps.17.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                                        cfg.set("Maps.17.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                                        // Writes cfg to the file for map 17, spawn 1.
                                                                                        try {
                                                                                            cfg.save(file);
                                                                                        } catch (IOException ex) {
                                                                                            ex.printStackTrace();
                                                                                        }
                                                                                        // Confirms spawn 1 of map 17.
                                                                                        p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e17 §3gesetzt.");
                                                                                        return true;
                                                                                    } else {
                                                                                        if(args[1].equalsIgnoreCase("2")){
                                                                                            // Maps.17.Spawns.2 receives the second spawn of map
                                                                                            // 17.
                                                                                            cfg.set("Maps.17.Spawns.2.World", p.getWorld().getName());
                                                                                            cfg.set("Maps.17.Spawns.2.X", p.getLocation().getX());
                                                                                            cfg.set("Maps.17.Spawns.2.Y", p.getLocation().getY());
                                                                                            cfg.set("Maps.17.Spawns.2.Z", p.getLocation().getZ());
                                                                                            cfg.set("Maps.17.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                                            cfg.set("Maps.17.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                                            try {
                                                                                                cfg.save(file);
                                                                                            } catch (IOException ex) {
                                                                                                ex.printStackTrace();
                                                                                            }
                                                                                            // Confirms spawn 2 of map 17.
                                                                                            p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e17 §3gesetzt.");
                                                                                            return true;
                                                                                        } else {
                                                                                            // Wrong spawn number for map 17.
                                                                                            p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                                            return true;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    // Map 18 is the highest number accepted and needs
                                                                                    // all eighteen comparisons on args[0] before it
                                                                                    // matches.
                                                                                    if(args[0].equalsIgnoreCase("18")){
                                                                                        if(args[1].equalsIgnoreCase("1")){
                                                                                            // The arguments 18 and 1 write under
                                                                                            // Maps.18.Spawns.1.
                                                                                            cfg.set("Maps.18.Spawns.1.World", p.getWorld().getName());
                                                                                            cfg.set("Maps.18.Spawns.1.X", p.getLocation().getX());
                                                                                            cfg.set("Maps.18.Spawns.1.Y", p.getLocation().getY());
                                                                                            cfg.set("Maps.18.Spawns.1.Z", p.getLocation().getZ());
                                                                                            cfg.set("Maps.18.Spawns.1.Yaw", p.getLocation().getYaw());
                                                                                            cfg.set("Maps.18.Spawns.1.Pitch", p.getLocation().getPitch());
                                                                                            // Saves the configuration after the map 18, spawn 1
                                                                                            // values.
                                                                                            try {
                                                                                                cfg.save(file);
                                                                                            } catch (IOException ex) {
                                                                                                ex.printStackTrace();
                                                                                            }
                                                                                            // Confirms spawn 1 of map 18.
                                                                                            p.sendMessage(prefix + "§3Du hast den Spawn §e1 §3für die Map §e18 §3gesetzt.");
                                                                                            return true;
                                                                                        } else {
                                                                                            if(args[1].equalsIgnoreCase("2")){
                                                                                                // The arguments 18 and 2 write under
                                                                                                // Maps.18.Spawns.2, the last spawn slot this command
                                                                                                // can set.
                                                                                                cfg.set("Maps.18.Spawns.2.World", p.getWorld().getName());
                                                                                                cfg.set("Maps.18.Spawns.2.X", p.getLocation().getX());
                                                                                                cfg.set("Maps.18.Spawns.2.Y", p.getLocation().getY());
                                                                                                cfg.set("Maps.18.Spawns.2.Z", p.getLocation().getZ());
                                                                                                cfg.set("Maps.18.Spawns.2.Yaw", p.getLocation().getYaw());
                                                                                                cfg.set("Maps.18.Spawns.2.Pitch", p.getLocation().getPitch());
                                                                                                try {
                                                                                                    cfg.save(file);
                                                                                                } catch (IOException ex) {
                                                                                                    ex.printStackTrace();
                                                                                                }
                                                                                                // Confirms spawn 2 of map 18.
                                                                                                p.sendMessage(prefix + "§3Du hast den Spawn §e2 §3für die Map §e18 §3gesetzt.");
                                                                                                return true;
                                                                                            } else {
                                                                                                // Wrong spawn number for map 18.
                                                                                                p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                                                return true;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        // Reached when args[0] matched none of "1" to "18",
                                                                                        // for example "0", "19", "-1" or "abc". args[1] is
                                                                                        // never looked at on this path, and cfg stays
                                                                                        // unchanged.
                                                                                        p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                                                                                        return true;
                                                                                    }                              
                                                                                }                            
                                                                            }                        
                                                                        }                    
                                                                    }                
                                                                }            
                                                            }        
                                                        }    
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached by a permitted player whose argument count is not exactly two. The reply
                // is the same text used for an unknown map or spawn number.
                p.sendMessage(prefix + "§cDieser Befehl existiert nicht.");
                return true;
            }
        } else {
            // Players without the administrator permission get the shared noperm text after the
            // prefix. No arguments are checked and nothing is stored.
            p.sendMessage(prefix + noperm);
            return true;
        }
    }
    
}
