package net.meltabex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompactF3 implements ModInitializer { // implements ModInitializer so Fabric knows who to call at startup
    
    /**
     * MOD_ID also names the logger, so log lines are tagged compactf3.
     */
    public static final String MOD_ID = "compactf3";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID); // Logger for console output
    
    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!"); // proof the mod loaded, shows up in log file + terminal
    }
    
}
