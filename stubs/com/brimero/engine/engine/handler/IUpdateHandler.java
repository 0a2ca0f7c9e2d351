// Stand-in for the engine's update handler, for running here.
package com.brimero.engine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
