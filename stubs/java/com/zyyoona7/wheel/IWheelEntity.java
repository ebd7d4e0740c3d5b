// Stand-in for WheelView's IWheelEntity (com.zyyoona7.wheel), not the library's code: the text a
// WheelView shows for an item.
package com.zyyoona7.wheel;

public interface IWheelEntity {
    String getWheelText();
}
