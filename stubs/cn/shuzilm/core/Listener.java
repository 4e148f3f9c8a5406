// Stand-in for the device-fingerprint SDK (cn.shuzilm.core): the callback that receives the id.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
