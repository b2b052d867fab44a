/*
 * Ends the JVM with a status code through a method typed as returning Void.
 */
package process;

import kotlin.internal.f_2;

public final class ProcessExit {

    @f_2
    private static Void halt(int status) {
        System.exit(status);
        // System.exit does not return normally; this throw satisfies the Void return type if it
        // ever does.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

}
