/*
 * Process-wide singleton holding a public enabled flag that starts false, created lazily when
 * Holder is first loaded by getInstance().
 */
package report;

public class FeatureFlag {
	public boolean enabled;

	public FeatureFlag() {
	}

	/**
	 * 利用静态内部类维护单例
	 */
	public static class Holder {
		public static FeatureFlag instance = new FeatureFlag();
	}

	/**
	 * 获取单例
	 * @return FeatureFlag
	 */
	public static FeatureFlag getInstance() {
		return Holder.instance;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
