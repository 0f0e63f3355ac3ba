/*
 * Holds the listeners of one callback type and an invoker that calls them.
 */
package com.fenveza.collective_common_neoforge.globalcallbacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class Event<T> {

	// Copy-on-write, so listeners registered while the invoker runs do not break its loop.
	private final List<T> listeners = new CopyOnWriteArrayList<>();
	private final T invoker;

	// The invoker is built once over the live list, so it also sees listeners registered later.
	public Event(Function<List<T>, T> invokerFactory) {
		this.invoker = invokerFactory.apply(this.listeners);
	}

	public void register(T listener) {
		this.listeners.add(listener);
	}

	public T invoker() {
		return this.invoker;
	}
}
