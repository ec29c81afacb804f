// Stand-in for the host video player SDK's kernel config, which no registry serves: names the playback kernel a player is built on.
package player;

public class KernelConfig {
    public final String kernelType;

    public KernelConfig(String kernelType) {
        this.kernelType = kernelType;
    }
}
