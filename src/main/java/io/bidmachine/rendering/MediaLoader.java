/*
 * Declares how media is fetched from a MediaSource or MediaModel as a Uri, Bitmap or String. Every
 * load except loadText comes in two forms. One takes a LoadCallback, and the other takes a
 * Continuation that expects a kotlin Result. Each load is tagged with a requestInitiator object,
 * and release takes that same kind of object.
 */
package io.bidmachine.rendering;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.MainThread;

import io.bidmachine.rendering.model.LoadError;
import io.bidmachine.rendering.model.MediaModel;
import io.bidmachine.rendering.model.MediaSource;
import io.bidmachine.util.Callback2;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaLoader {

	void loadUri(@NotNull MediaSource mediaSource,
				 @NotNull Object requestInitiator, @NotNull LoadCallback<Uri> callback);

	void loadBitmap(@NotNull MediaSource mediaSource,
					@NotNull Object requestInitiator, @NotNull LoadCallback<Bitmap> callback);

	/**
	 * Returns a nullable Object rather than the Uri itself, and the outcome is typed to reach cont
	 * as a Result.
	 */
	@Nullable
	Object loadUriAsync(@NotNull MediaSource mediaSource,
			 @NotNull Object requestInitiator,
			 @NotNull Continuation<? super Result<? extends Uri>> cont);

	@Nullable
	Object loadBitmapAsync(@NotNull MediaSource mediaSource,
			@NotNull Object requestInitiator,
			@NotNull Continuation<? super Result<Bitmap>> cont);

	void loadUriFromModel(@NotNull MediaModel mediaSource,
						  @NotNull Object requestInitiator, @NotNull LoadCallback<Uri> callback);

	void loadText(@NotNull MediaSource mediaSource,
				  @NotNull Object requestInitiator, @NotNull LoadCallback<String> callback);

	void release(@NotNull Object requestInitiator);

	@Nullable
	Object loadUriFromModelAsync(@NotNull MediaModel mediaSource,
				  @NotNull Object requestInitiator,
				  @NotNull Continuation<? super Result<? extends Uri>> cont);

	interface LoadCallback<SuccessType> extends Callback2<SuccessType, LoadError> {

		@Override
		@MainThread
		void onSuccess(SuccessType loadType);

		@MainThread
		void onError(@NotNull LoadError loadError);

	}

}
