/*
 * Adapts the platform MeasurementManager, fetched once in the constructor and kept in manager, to
 * continuation-taking calls. g asks for the API status, o registers a source for a URI and input
 * event, and p registers a trigger for a URI. Each of the three wraps the incoming continuation in
 * an s2.d_2 and calls l on it. It then hands the manager a k.a_2 executor and an F.f_2 receiver
 * built around that object, and returns based on what k() yields. o and p turn any non-suspended
 * result into core.UnitValue.INSTANCE.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import measurement.a_2;
import measurement.b_2;
import measurement.d_2;
import measurement.e_2;

public final class MeasurementClient extends s1.f_2 {
    public final MeasurementManager manager;

    public MeasurementClient(Context context) {
        super();
        MeasurementManager systemService = context.getSystemService(MeasurementManager.class);
        // The service goes through a not-null check before being stored in manager, which the
        // other methods then use without checking again.
        runtime.Preconditions.checkExpressionNotNull("context.getSystemService\u2026:class.java\n            )", systemService);
        this.manager = systemService;
    }

    @Override
    public Object g(continuation.Continuation continuation) {
        s2.d_2 filterInput = new s2.d_2(D1.b_2.H(continuation));
        filterInput.l();
        // Each call builds its k.a_2 with its own integer: 5 here, 2 in o and 6 in p.
        k.a_2 executor = new k.a_2(5);
        F.f_2 outcomeReceiver = new F.f_2(filterInput);
        manager.getMeasurementApiStatus(executor, outcomeReceiver);
        // Unlike o and p, the value from k() is returned as is, not replaced with the unit value.
        return filterInput.k();
    }

    @Override
    public Object o(Uri uri, InputEvent registrationRequest, continuation.Continuation measurementResult) {
        s2.d_2 measurement = new s2.d_2(D1.b_2.H(measurementResult));
        measurement.l();
        k.a_2 uriRequest = new k.a_2(2);
        F.f_2 executor = new F.f_2(measurement);
        manager.registerSource(uri, registrationRequest, uriRequest, executor);
        Object io = measurement.k();
        // COROUTINE_SUSPENDED is passed up unchanged. Otherwise the call finished at once and
        // the unit value is returned as its result.
        if (io == e2.a_2.COROUTINE_SUSPENDED) {
            return io;
        }
        return core.UnitValue.INSTANCE;
    }

    @Override
    public Object p(Uri uri, continuation.Continuation triggerRequest) {
        s2.d_2 registerTriggerResponse = new s2.d_2(D1.b_2.H(triggerRequest));
        registerTriggerResponse.l();
        k.a_2 handleSuccessResponse = new k.a_2(6);
        F.f_2 executor = new F.f_2(registerTriggerResponse);
        manager.registerTrigger(uri, handleSuccessResponse, executor);
        Object io = registerTriggerResponse.k();
        if (io == e2.a_2.COROUTINE_SUSPENDED) {
            return io;
        }
        return core.UnitValue.INSTANCE;
    }

    public Object v(a_2 sourceRegistrationRequest, continuation.Continuation registrationRequest) {
        s2.d_2 measurementStatus = new s2.d_2(D1.b_2.H(registrationRequest));
        measurementStatus.l();
        b_2.m();
        throw null;
    }

    public Object w(d_2 triggerRegistrationRequest, continuation.Continuation registrationRequest) {
        s2.d_2 measurement = new s2.d_2(D1.b_2.H(registrationRequest));
        measurement.l();
        b_2.t();
        throw null;
    }

    public Object x(e_2 webSourceRegistrationRequest, continuation.Continuation registrationRequest) {
        s2.d_2 measurement = new s2.d_2(D1.b_2.H(registrationRequest));
        measurement.l();
        b_2.u();
        throw null;
    }
}
