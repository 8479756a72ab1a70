package adapters;

/**
 * Marks a factory of a list adapter: a class whose static create(...) builds the adapter from its
 * collaborators (e.g. history/HistoryAdapterFactory).
 */
public interface AdapterFactory {
}
