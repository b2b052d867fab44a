package app.interpreter;

import org.tensorflow.lite.InterpreterApi;

/**
 * Pairs interpreter option setup with a byte-array form of the model.
 */
public interface InterpreterModel {
	void configure(InterpreterApi.Options options);

	byte[] serialize();

}
