package app.di;

/**
 * Broadcast-receiver scoped aggregate of the Hilt receiver component interfaces.
 */
public abstract class ReceiverEntryPoint implements yb.e_2, cc.c_2.c_3, ec.a_2 {
}
