/*
 * Base for push sources. subscribe checks the observer and hands it to subclass code in
 * subscribeActual, so every failure reaches the caller as a NullPointerException. Two operator
 * factories wrap this source with either a buffer supplier or a Scheduler.
 */
package app.rx;

import callbacks.Supplier;

import plugins.ErrorHooks;

import validation.Checks;

import java.util.Objects;

public abstract class Observable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(FullObserver<? super T> observer) {

        try {
            if (observer == null) {
                throw new NullPointerException("observer is null");
            }

            subscribeActual(observer);

        } catch (NullPointerException ex) {
            // A null observer, or an NPE thrown inside subscribeActual, passes through unchanged.
            throw ex;
        } catch (Throwable ex) {
            com.bumptech.glide.manager.g_2.l(ex);
            ErrorHooks.onError(ex);
            // Any other failure first goes to g_2.l and ErrorHooks.onError, then is rethrown as an
            // NPE whose cause is the original error.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(FullObserver<? super T> observer);

    public final io.reactivex.internal.operators.observable.d_2 b(Supplier bufferSupplier) {
        // The size comes from Flowable.BUFFER_SIZE and goes through verifyPositive before use.
        int count = Flowable.BUFFER_SIZE;
        Checks.verifyPositive(count);
        return new io.reactivex.internal.operators.observable.d_2<>(this, bufferSupplier, count);
    }

    public final io.reactivex.internal.operators.observable.g_2 d(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new io.reactivex.internal.operators.observable.g_2<>(this, scheduler);
    }
}
