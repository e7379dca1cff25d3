/*
 * Inflates the fence settings layout through view binding and shows it; initView and initData add
 * no behaviour.
 */
package tk.galnorix.dev.watch;

import android.os.Bundle;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.watch.databinding.AcFenceSettingBinding;

public class FenceSettingActivity extends DevBaseActivity {
    AcFenceSettingBinding binding;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcFenceSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
