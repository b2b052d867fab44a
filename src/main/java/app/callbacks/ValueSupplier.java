/*
 * Supplier whose getValue may throw any checked Exception, unlike java.util.function.Supplier.
 */
package app.callbacks;

public interface ValueSupplier<T> {
	T getValue() throws Exception;
}
