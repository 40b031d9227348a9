// Stand-in for the result type of another virtual-space engine, a host program that installs Google's services in its
// space and reports each step to the box's callback (VirtualBoxVmCallback): "0" and "2" installed, "1" uninstalled.
// No registry serves that engine; the box builds no such engine, so only the status that the callback reads is kept.
package operation;

public class OperationResult {
    private final String status;

    public OperationResult(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
