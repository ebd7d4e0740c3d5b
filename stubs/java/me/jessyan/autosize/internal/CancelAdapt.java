// Stand-in for AndroidAutoSize's CancelAdapt marker (not the library's code): an Activity implementing it
// opts out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
