// Stand-in for the Mars BLE lock SDK's CommandData (not the SDK's code): one command record; the app only
// passes lists of these on and serialises them with Gson (the real fields are unknown here).
package com.mars.marsbluelock.bean;

public class CommandData {
}
