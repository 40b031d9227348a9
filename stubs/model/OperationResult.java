// Stand-in for the virtual-space engine's operation result, which no registry serves.
package model;

public class OperationResult {
    private final boolean success;
    private final String errorMessage;
    private final String packageName;

    public OperationResult(boolean success, String errorMessage, String packageName) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.packageName = packageName;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPackageName() {
        return packageName;
    }
}
