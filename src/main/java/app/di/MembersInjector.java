package app.di;

/**
 * Injects dependencies into the fields and methods of an existing object.
 **/
public interface MembersInjector<T> {
	/**
	 * Injects dependencies into the fields and methods of {@code instance}.
	 *
	 * @param instance to inject
	 */
	void injectMembers(T instance);
}
