/*
 * A generic serializable reply holding a code, a msg and a typed data payload, printed by toString
 * on separate tab-indented lines.
 */
package travel.iuu.region.regiontravel.model;

import java.io.Serializable;

public class SxwResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // The label printed before the fields is the literal shown here, not the runtime class
        // name.
        return "LzyResponse{" + "\n" +
                "\tcode=" + code + "\n" +
                "\tmsg='" + msg + '\'' + "\n" +
                "\tdata=" + data + '\n' +
                '}';
    }

}
