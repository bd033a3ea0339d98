// Stand-in world of the stand-in server (not Bukkit's or any server's code): prints each sound and
// particle spawn in it.
package standin;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;

public class StandInWorld implements World {
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " plays at " + location);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) {
		System.out.println("[particle] " + count + " " + particle + " at " + location);
	}

	@Override
	public String toString() {
		return "world";
	}
}
