package app.common.list;

/**
 * A read-only list of items by position.
 */
public interface ItemSource {
    Object getItem(int position);

    int size();
}
