// Stand-in for the Hermes IPC library's service (joke.library.hermes), which no registry serves: on a device the other
// process binds one of its numbered services; here no process binds it (see Hermes).
package joke.library.hermes;

public class HermesService {

    /** The first numbered service, the one the box's cloud calls ask about. */
    public static class HermesService0 extends HermesService {
    }
}
