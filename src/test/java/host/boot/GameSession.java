// Starts the game for the tests as the launcher does: mixins applied, the mod loaded, and the tests loaded through the game's class loader.
package host.boot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class GameSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            ClassLoader loader = Launcher.boot();
            Class<?> dist = loader.loadClass("net.neoforged.api.distmarker.Dist");
            loader.loadClass("net.neoforged.fml.ModLoader").getMethod("load", dist).invoke(null, dist.getEnumConstants()[0]);
        } catch (Exception e) {
            throw new IllegalStateException("The game did not start", e);
        }
    }
}
