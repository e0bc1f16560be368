// Replacement for the RxJava observer the app subscribes with (not served): d is the result.
package h.a.a.g;

public abstract class a<T> {

    public abstract void d(T t);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
