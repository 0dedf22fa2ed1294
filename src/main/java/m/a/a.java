package m.a;

import l.h.d;

public final class a implements d.b<Object> {
    /**
     * Shared instance; the class has no fields, so one instance serves every caller.
     */
    public static final a a = new a();
}
