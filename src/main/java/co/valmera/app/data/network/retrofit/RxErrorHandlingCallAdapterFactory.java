/*
 * Wraps Retrofit's RxJava 2 call adapter so that service methods returning an Observable fail with
 * a RetrofitException instead of the raw error. get asks the stock factory for an adapter and,
 * when it handles the return type, returns a delegating adapter whose adapt converts errors
 * through asRetrofitException. Other return types keep the stock adapter's result and error types
 * unchanged.
 */
package co.valmera.app.data.network.retrofit;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 adapter whose Observables fail with a RetrofitException, the type every error handler
 * of the app casts to.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * RxJava2CallAdapterFactory.create() builds synchronous Observables, so the thread a call runs
     * on is picked by the subscriber's subscribeOn.
     */
    public final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The unchecked cast lets the anonymous adapter pass the call and the result through
        // without knowing the concrete response type.
        CallAdapter<Object, Object> wrapped = (CallAdapter<Object, Object>) original.get(returnType, annotations, retrofit);
        // Null means the stock factory does not handle this return type; returning null lets
        // Retrofit try the next registered factory.
        if (wrapped == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return wrapped.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = wrapped.adapt(call);
                // Only Observable results are rewrapped; a Single, Maybe, Flowable or Completable
                // is returned as the stock adapter made it, so its errors keep their original
                // types.
                if (adapted instanceof Observable) {
                    return ((Observable<?>) adapted).onErrorResumeNext(
                            (Throwable t) -> Observable.error(asRetrofitException(call, t)));
                }
                return adapted;
            }
        };
    }

    /**
     * The checks run in order: an already converted exception is returned as is so it is not
     * wrapped twice; an HttpException keeps the failing URL and response; an IOException becomes a
     * network error; anything else becomes an unexpected error.
     */
    public static RetrofitException asRetrofitException(Call<?> call, Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            return (RetrofitException) throwable;
        }
        if (throwable instanceof HttpException) {
            // The URL is read from the call's own request, so the error names the endpoint that
            // answered with the failing status.
            return RetrofitException.httpError(call.request().url().toString(), ((HttpException) throwable).response());
        }
        if (throwable instanceof IOException) {
            return RetrofitException.networkError((IOException) throwable);
        }
        return RetrofitException.unexpectedError(throwable);
    }
}
