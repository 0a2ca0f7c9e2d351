package com.brimero.tummykittenlite;

public class Globals {
	private static Globals instance = null;
	// The constructor is private (can be called only from getInst())
	private Globals() {}

	// The method is responsible for instantiating only a single object when it is called for the first time.
	public synchronized static Globals getInst() {
		if (instance == null) {
			instance = new Globals();
		}
		return instance;
	}
}
