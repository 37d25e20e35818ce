// Stand-in for the ad SDK's marker interface com.qq.e.base.IBase (the SDK is not served here).
package com.qq.e.base;

public interface IBase {
}
