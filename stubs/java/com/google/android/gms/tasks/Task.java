// Stand-in for Google Play services tasks: the result of an asynchronous call, as the app reads it.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();
}
