package views;

/**
 * A screen driven by a presenter: it shows loading and errors.
 */
public interface MvpView {

    void showLoading();

    void showError();
}
