/*
 * Builds and shows a settings form for an account as soon as it is constructed, then copies the
 * edited values back into the Settings object when the form is confirmed. Field ids 1000 to 1015
 * each tie one form widget to one Settings field. Which fields appear depends on whether the
 * account is a JabberAccount: host, proxy, auth token, extra4 and extra5 are added only for it,
 * and the security-mode choice only for other accounts. On confirm the settings are saved and then
 * applied to the account. On either outcome the form is closed and release clears every reference,
 * so one instance serves a single edit.
 */
package unnamed;

import multime.MultiME;

/**
 * 选项表
 */
public final class OptionsScreen
		implements FormItem {
    public OptionsForm form;
    private Account account;
    private Settings settings;

    static {
        MultiME.classLoaded("cm");
    }

	/**
	 * Creates a new instance of OptionsScreen
	 */
	public OptionsScreen(final Account account,final Settings settings) {
		this.account=account;
		this.settings=settings;
		form=new OptionsForm("P0", "R2", 
                             "90", this);
		// onFormClosed repeats this same test on the same account, so it reads back exactly the
		// ids that were added here.
		final boolean isJabber=this.account instanceof JabberAccount;
		
               // Cleared first so the form holds only the fields added below.
               this.form.clear(); 
               
                this.form.addTextField(1000, 
                                   "c2", 
                                   this.settings.username, 
                                   64, 0);
               
                this.form.addTextField(1001, 
                                   "51", 
                                   this.settings.server, 
                                   64, 0);
               
                this.form.addTextField(1002, 
                                   "F1", 
                                   this.settings.resource, 
                                   64, 0);
                if (!isJabber)
                    this.form.addChoice(1009, 
                                       "f1", 
                                       "-|11|U1", 
                                       this.settings.securityMode);
               
                // Port gets a 15-character limit, unlike the 64 used for the other short text
                // fields.
                this.form.addTextField(1004, 
                                   "70", 
                                   this.settings.port, 
                                   15, 0); 
                if (isJabber) {
                   
                    this.form.addTextField(1003, 
                                       "Q0", 
                                       this.settings.host, 
                                       64, 0);
                   
                    this.form.addTextField(1005, 
                                       "d0", 
                                       this.settings.proxy, 
                                       64, 0);
                } 
               
                this.form.addTextField(1010, 
                                   "q1", 
                                   this.settings.password, 
                                   256, 0);
               
                this.form.addLabel("r1"); 
                if (isJabber)
                   
                    this.form.addTextField(1006, 
                                       "V", 
                                       this.settings.authToken, 
                                       256, 0);
                this.form.addTextField(1007, 
                                   "g0", 
                                   this.settings.greeting, 
                                   128, 0);
                this.form.addTextField(1008, 
                                   "f3", 
                                   this.settings.awayMessage, 
                                   128, 0);
               
                this.form.addLabel("14"); 
               
                this.form.addTextField(1011, 
                                   "F3", 
                                   this.settings.extra1, 
                                   256, 0);
               
                this.form.addTextField(1012, 
                                   "J0", 
                                   this.settings.extra2, 
                                   256, 0);
               
                this.form.addTextField(1013, 
                                   "A2", 
                                   this.settings.extra3, 
                                   256, 0);
                if (isJabber) {
                   
                    this.form.addTextField(1014, 
                                       "w2", 
                                       this.settings.extra4, 
                                       64, 0);
                   
                    this.form.addTextField(1015, 
                                       "f2", 
                                       this.settings.extra5, 
                                       2048, 0);
                } 
				// Displaying happens at the end of the constructor, so creating the object is
				// enough to put the form on screen.
				this.form.display();
				
	}

	

    /**
     * Disposes the form and nulls every field, so after this the object cannot handle another form
     * close.
     */
    private void release() {
        this.form.dispose();
        this.account= null;
        this.form= null;
        this.settings= null;
    }
    
   
    public final void onFormClosed(final OptionsForm optionsForm,
            boolean confirmed) {
        // Cancel leaves settings untouched and only closes the form and releases it.
        if (!confirmed){
            optionsForm.close();
            this.release();
            return;
        }
        final boolean isJabber=this.account instanceof JabberAccount;
      
        this.settings.username=optionsForm.getText(1000);
        
        this.settings.port=optionsForm.getText(1004);
        if (isJabber) {
           
            this.settings.host=optionsForm.getText(1003);
           
            this.settings.proxy=optionsForm.getText(1005);
        }
       
        this.settings.server=optionsForm.getText(1001);
        
        this.settings.resource=optionsForm.getText(1002);
        if (!isJabber)
            this.settings.securityMode=(byte)optionsForm.getSelectedIndex(1009);
        
        this.settings.password=optionsForm.getText(1010); 
        if (isJabber)
            this.settings.authToken=optionsForm.getText(1006);         
        this.settings.greeting=optionsForm.getText(1007);
        this.settings.awayMessage=optionsForm.getText(1008);
    
        this.settings.extra1=optionsForm.getText(1011);
        this.settings.extra2=optionsForm.getText(1012);
        this.settings.extra3=optionsForm.getText(1013);
        if (isJabber) {
             this.settings.extra4=optionsForm.getText(1014);
             this.settings.extra5=optionsForm.getText(1015);
        }
        // Persists the values first, then pushes them into the live account.
        this.settings.save(); 
        this.account.applySettings(this.settings);
        optionsForm.close();
        this.release();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cm");
    }

    public static void staticSuperCleaningRoutine() {}
}
