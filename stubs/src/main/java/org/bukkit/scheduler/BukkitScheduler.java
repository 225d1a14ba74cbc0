// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tasks driven by the server's ticks, 20 a second. Async tasks run on the tick loop too: right after
 * whatever scheduled them (or after their delay), so that runs repeat exactly.
 */
public class BukkitScheduler {
	private static final class Task {
		final int id;
		final Runnable runnable;
		final long period;
		final boolean async;
		long nextRun;
		boolean cancelled;

		Task(int id, Runnable runnable, long nextRun, long period, boolean async) {
			this.id = id;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
			this.async = async;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int nextId = 1;

	private int add(Runnable runnable, long delay, long period, boolean async) {
		Task task = new Task(nextId++, runnable, currentTick + Math.max(0, delay), period, async);
		tasks.add(task);
		return task.id;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) { return add(task, 0, -1, false); }
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { return add(task, delay, -1, false); }
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { return add(task, delay, period, false); }
	/**
	 * Bukkit returns a BukkitTask here, not the task id.
	 */
	public int runTaskLater(JavaPlugin plugin, Runnable task, long delay) { return add(task, delay, -1, false); }
	public int runTaskAsynchronously(JavaPlugin plugin, Runnable task) { return add(task, 0, -1, true); }

	public void cancelTask(int id) {
		for (Task task : tasks) {
			if (task.id == id) {
				task.cancelled = true;
			}
		}
	}

	public void cancelAllTasks() {
		tasks.clear();
	}

	/** One server tick: the sync tasks due by now (those scheduled during it wait for the next), then the async ones. */
	public void tick() {
		currentTick++;
		run(false);
		runAsync();
	}

	/** Runs the async tasks that are due, and those they start. */
	public void runAsync() {
		run(true);
	}

	private void run(boolean onlyAsync) {
		boolean ran = true;
		while (ran) {
			ran = false;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.cancelled || task.nextRun > currentTick || (onlyAsync && !task.async)) {
					continue;
				}
				if (task.period > 0) {
					task.nextRun = currentTick + task.period;
				} else {
					tasks.remove(task);
				}
				// An exception here escapes to the caller; Bukkit logs it and goes on with the
				// other tasks.
				task.runnable.run();
				ran = onlyAsync;
			}
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.cancelled) {
					tasks.remove(task);
				}
			}
		}
	}
}
