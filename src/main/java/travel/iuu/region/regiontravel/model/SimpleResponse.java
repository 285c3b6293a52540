/*
 * A serializable code-and-message reply; toSxwResponse copies code, and copies message into msg,
 * on a new SxwResponse whose data stays null.
 */
package travel.iuu.region.regiontravel.model;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String message;

    public SxwResponse toSxwResponse() {
        SxwResponse sxwResponse = new SxwResponse();
        sxwResponse.code = code;
        sxwResponse.msg = message;
        return sxwResponse;
    }
}
