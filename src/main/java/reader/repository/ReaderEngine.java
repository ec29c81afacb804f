package reader.repository;

/**
 * Has no fields or methods; it holds no state.
 */
public class ReaderEngine {
}
