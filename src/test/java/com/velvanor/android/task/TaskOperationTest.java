/*
 * Checks the Operation that TaskOperationFactory.newOperation builds from a TaskWork and a
 * Callback. The threads array records where each side ran: execute must run on a thread other than
 * the test's, and onResult must run on the test's own thread. Resolved.await idles the main looper
 * until result[0] is set. A second start must throw IllegalStateException.
 */
package com.velvanor.android.task;

import static com.velvanor.android.videoresolver.Resolved.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import com.velvanor.android.videoresolver.Callback;
import com.velvanor.android.videoresolver.Operation;
import com.velvanor.android.videoresolver.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskOperationTest {

    @Test
    public void workRunsOffTheMainThreadOnceAndDeliversOnIt() {
        final Thread main = Thread.currentThread();
        final Thread[] threads = new Thread[2];
        final Response[] result = new Response[1];
        Operation op = TaskOperationFactory.newOperation(new TaskWork() {
            @Override
            public Response execute(CancelCheck c) {
                threads[0] = Thread.currentThread();
                // The test reads this string back through getErrorMessage to confirm that this
                // exact Response was delivered.
                return Response.create(null, 2, "done");
            }
        }, new Callback() {
            @Override
            public void onResult(Response r) {
                threads[1] = Thread.currentThread();
                result[0] = r;
            }
        });
        op.start();
        assertEquals("done", await(result).getErrorMessage());
        assertNotSame(main, threads[0]);
        assertEquals(main, threads[1]);
        // Each operation may be started only once, even after it has finished and delivered.
        try {
            op.start();
            fail("started twice");
        } catch (IllegalStateException expected) {
        }
    }
}
