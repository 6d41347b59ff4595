package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

abstract class r extends com.google.android.gms.games.e {

    public com.google.android.gms.games.b.o a(Status status) {
        return new com.google.android.gms.games.b.o() {
            @Override
            public Status ao_() {
                return status;
            }

            @Override
            public com.google.android.gms.games.b.b_2 b() {
                return new com.google.android.gms.games.b.b_2(DataHolder.b(14));
            }

            @Override
            public void d() {}
        };
    }

    @Override
    public com.google.android.gms.common.api.v b(Status status) {
        return a(status);
    }

}
