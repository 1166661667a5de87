/**
 * Creates MainScreen on a new thread, then sets Bimmer's mainScreenReady flag.
 */
final class StartupThread extends Thread {

    StartupThread(long timestamp) {}

    public final void run() {

			Bimmer.mainScreen = new MainScreen();
            Bimmer.getInstance().mainScreenReady = true;

    }

}
