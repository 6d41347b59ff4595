package com.velvanor.android.resources.banner.hook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hooks the banner manager calls when an activity starts.
 */
public class ActivityHookRegistry {
	private static final ActivityHookRegistry INSTANCE = new ActivityHookRegistry();

	private final List<ActivityHook> hooks = new CopyOnWriteArrayList<ActivityHook>();

	public static ActivityHookRegistry getInstance() {
		return INSTANCE;
	}

	public Iterable<ActivityHook> getHooks() {
		return hooks;
	}
}
