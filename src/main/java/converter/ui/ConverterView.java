package converter.ui;

/**
 * The converter screen as its presenter sees it.
 */
public interface ConverterView {
}
