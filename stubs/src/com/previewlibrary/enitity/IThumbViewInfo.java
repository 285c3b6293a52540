// Stand-in for the preview library's IThumbViewInfo (not served by any registry): only the
// members this app calls. The package name keeps the library's spelling "enitity".
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {

    String getUrl();

    Rect getBounds();
}
