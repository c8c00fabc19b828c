package events;

/**
 * One parameter of an analytics event: an int or String value under its key.
 */
public final class EventParam {

    public final Object value;
    public final String key;

    public EventParam(Object value, String key) {
        this.value = value;
        this.key = key;
    }
}
