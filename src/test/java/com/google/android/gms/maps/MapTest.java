/*
 * Checks that GoogleMap forwards camera, marker and click-listener calls to its delegate, using a
 * dynamic proxy in place of the delegate interface. The proxy records each method's name with its
 * parameter type names, collects every argument in one flat list, and returns one shared
 * CameraPosition or marker object for methods returning those types.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.e.k;
import com.google.android.gms.maps.a.bk;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.a.s;
import com.google.android.gms.maps.model.n;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class MapTest {
    @Test
    public void cameraMarkerAndListenerCallsReachTheDelegate() {
        List<String> calls = new ArrayList<>();
        List<Object> arguments = new ArrayList<>();
        CameraPosition position = new CameraPosition();
        s marker = new s() {};
        com.google.android.gms.maps.a.d delegate = (com.google.android.gms.maps.a.d) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {com.google.android.gms.maps.a.d.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.stream(method.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(",", "(", ")")));
                    arguments.addAll(args == null ? List.of() : Arrays.asList(args));
                    // Any other return type gets null.
                    return method.getReturnType() == CameraPosition.class ? position : method.getReturnType() == s.class ? marker : null;
                });
        GoogleMap map = new GoogleMap(delegate);
        a_2 update = new a_2(k.a(position));
        List<n> clicked = new ArrayList<>();

        map.a(update);
        CameraPosition current = map.b();
        n added = map.a(new MarkerOptions());
        map.a((l) clickedMarker -> clicked.add(clickedMarker));

        // Arguments are collected flat: a(h) adds one, a() none and a(MarkerOptions) one, so the
        // listener wrapper passed to a(bj) sits at index 2.
        assertEquals(List.of("a(h)", "a()", "a(MarkerOptions)", "a(bj)"), calls);
        assertSame(update.a(), arguments.get(0));
        assertSame(position, current);
        assertSame(marker, added.a);
        // The wrapper returns true because the lambda returns the result of List.add, and the same
        // call fills clicked with a wrapper around the same marker.
        assertTrue(((bk) arguments.get(2)).a(marker));
        assertSame(marker, clicked.get(0).a);
    }
}
