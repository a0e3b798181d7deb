/*
 * Gathers every setting of one session: name, description, an int image reference, a beat
 * frequency with two further beat parameters and an isBin flag, five volumes, an introduction
 * flag, and the chosen induction, script, awakening, background music and two effects. Each chosen
 * item is held twice, as an int id and as an object reference; nothing here derives one from the
 * other, so callers that change one must set the other themselves. Every member is a plain store
 * without range checks, except setIntroduction, which turns an int into the flag.
 */
package com.dalrenor.anotherstatetrial.dbmodel;

public class SessionTemplate {
    // Private variables
    private int _id;
    /**
     * The empty constructor leaves this and every other reference field null, and all numeric
     * fields 0 or false.
     */
    private String _name;
    private String _description;
    private int _imageName;
    /**
     * Stored as a float, but both constructors accept beatHz as an int, so only setBeatHz can give
     * it a fractional value; passing 10 to a constructor stores 10.0f.
     */
    private float _beatHz;
    /**
     * This and the next four volume fields keep whatever floats are passed; nothing here clamps
     * them to a range.
     */
    private float _beatVol;
    private float _voiceVol;
    private float _backMusicVol;
    private float _effect1Vol;
    private float _effect2Vol;
    /**
     * Set directly by either constructor, or through setIntroduction, which turns only a positive
     * int into true.
     */
    private boolean _introduction;
    /**
     * These six id fields are stored independently of the six object fields below; changing an id
     * leaves the matching object untouched, and the other way round.
     */
    private int _inductionId;
    private int _scriptId;
    private int _awakeningId;
    private int _backgroundMusicId;
    private int _effect1Id;
    private int _effect2Id;
    /**
     * May be null, since the constructors and setters store whatever reference they receive
     * without a check.
     */
    private Induction _induction;
    private Script _script;
    private Awakening _awakening;
    private Effect _effect1;
    private Effect _effect2;
    private BackgroundMusic _backgroundMusic;
    /**
     * Declared param2 before param1, but both constructors take beatParam1 then beatParam2 right
     * after isBin; since they are adjacent floats, swapped arguments still compile and land in the
     * wrong fields.
     */
    private float _beatParam2;
    private float _beatParam1;
    private boolean _isBin;


    // Empty constructor
    public SessionTemplate(){

    }
    // constructor
    public SessionTemplate(int id, String name, String description, int imageName, int beatHz, boolean isBin,float beatParam1,float beatParam2,
                           int inductionId, int scriptId, int awakeningId, int effect1Id, int effect2Id,
                           int backgroundMusicId, float beatVol, float voiceVol, float backMusicVol,
                           float effect1Vol, float effect2Vol, boolean introduction, Induction induction,
                           Script script, Awakening awakening, BackgroundMusic backgroundMusic,
                           Effect effect1, Effect effect2)
    {
        // Each parameter reaches the field of the same name, though not in parameter order; a new
        // field has to be added both here and in the id-less constructor below.
        this._id = id;
        this._name = name;
        this._description = description;
        this._imageName = imageName;
        // The int beatHz widens to float here, which can lose precision for values above
        // 16,777,216.
        this._beatHz = beatHz;
        this._beatVol = beatVol;
        this._voiceVol = voiceVol;
        this._backMusicVol = backMusicVol;
        this._effect1Vol = effect1Vol;
        this._effect2Vol = effect2Vol;
        this._introduction = introduction;
        this._inductionId = inductionId;
        this._scriptId = scriptId;
        this._awakeningId = awakeningId;
        this._backgroundMusicId = backgroundMusicId;
        this._effect1Id = effect1Id;
        this._effect2Id = effect2Id;
        this._induction = induction;
        this._script = script;
        this._awakening = awakening;
        this._backgroundMusic = backgroundMusic;
        this._effect1 = effect1;
        this._effect2 = effect2;
        this._beatParam2 = beatParam2;
        this._beatParam1 = beatParam1;
        this._isBin = isBin;

    }

    // constructor without id
    public SessionTemplate(String name, String description, int imageName, int beatHz, boolean isBin,float beatParam1,float beatParam2,
                           int inductionId, int scriptId, int awakeningId, int effect1Id, int effect2Id,
                           int backgroundMusicId, float beatVol, float voiceVol, float backMusicVol,
                           float effect1Vol, float effect2Vol, boolean introduction, Induction induction,
                           Script script, Awakening awakening, BackgroundMusic backgroundMusic,
                           Effect effect1, Effect effect2)
    {
        // Same assignments as the full constructor except _id, which keeps its default 0 until
        // setId is called.
        this._name = name;
        this._description = description;
        this._imageName = imageName;
        this._beatHz = beatHz;
        this._beatVol = beatVol;
        this._voiceVol = voiceVol;
        this._backMusicVol = backMusicVol;
        this._effect1Vol = effect1Vol;
        this._effect2Vol = effect2Vol;
        this._introduction = introduction;
        this._inductionId = inductionId;
        this._scriptId = scriptId;
        this._awakeningId = awakeningId;
        this._backgroundMusicId = backgroundMusicId;
        this._effect1Id = effect1Id;
        this._effect2Id = effect2Id;
        this._induction = induction;
        this._script = script;
        this._awakening = awakening;
        this._backgroundMusic = backgroundMusic;
        this._effect1 = effect1;
        this._effect2 = effect2;
        this._beatParam2 = beatParam2;
        this._beatParam1 = beatParam1;
        this._isBin = isBin;

    }
    // setting id
    public void setId(int id){
        this._id = id;
    }

    // setting name
    public void setName(String name){
        this._name = name;
    }

    // setting description
    public void setDescription(String description){
        this._description = description;
    }

    // setting imageName
    public void setImageName(int imageName){
        this._imageName = imageName;
    }

    // setting beatHz
    public void setBeatHz(float beatHz){
        // Takes a float, unlike the constructors' int beatHz, so a fractional frequency such as
        // 4.5f can only be set here.
        this._beatHz = beatHz;
    }

    // setting beatVol
    public void setBeatVol(float beatVol){
        this._beatVol = beatVol;
    }

    // setting voiceVol
    public void setVoiceVol(float voiceVol){
        this._voiceVol = voiceVol;
    }

    // setting backgroundMusicVol
    public void setBackgroundMusicVol(float backMusicVol){
        this._backMusicVol = backMusicVol;
    }

    // setting effect1Vol
    public void setEffect1Vol(float effect1Vol){
        this._effect1Vol = effect1Vol;
    }

    // setting effect2Vol
    public void setEffect2Vol(float effect2Vol){
        this._effect2Vol = effect2Vol;
    }

    // setting introduction
    public void setIntroduction(int introduction){
        // Any positive value gives true, and zero or a negative value gives false: 1 yields true,
        // while 0 and -1 both yield false.
        this._introduction = introduction > 0;
    }

    // setting inductionId
    public void setInductionId(int inductionId){
        // Only the id changes; _induction keeps its previous object, so switching items means
        // calling both this and setInduction.
        this._inductionId = inductionId;
    }

    // setting scriptId
    public void setScriptId(int scriptId){
        this._scriptId = scriptId;
    }

    // setting awakeningId
    public void setAwakeningId(int awakeningId){
        this._awakeningId = awakeningId;
    }

    // setting backgroundMusicId
    public void setBackgroundMusicId(int backgroundMusicId){
        this._backgroundMusicId = backgroundMusicId;
    }

    // setting effect1Id
    public void setEffect1Id(int effect1Id){
        this._effect1Id = effect1Id;
    }

    // setting effect2Id
    public void setEffect2Id(int effect2Id){
        this._effect2Id = effect2Id;
    }

    // setting induction
    public void setInduction(Induction induction){
        // Stores the reference as given, possibly null; _inductionId is not updated from it.
        this._induction = induction;
    }

    // setting script
    public void setScript(Script script){
        this._script = script;
    }

    // setting awakening
    public void setAwakening(Awakening awakening){
        this._awakening = awakening;
    }

    // setting effect1
    public void setEffect1(Effect effect1){
        this._effect1 = effect1;
    }

    // setting effect2
    public void setEffect2(Effect effect2){
        this._effect2 = effect2;
    }

    // setting backgroundMusic
    public void setBackgroundMusic(BackgroundMusic backgroundMusic){
        this._backgroundMusic = backgroundMusic;
    }

    // setting _isBin
    public void setIsBin(boolean isBin){
        // Only this setter and the constructors change _isBin; no other field affects it.
        this._isBin = isBin;
    }
    // setting _beatParam2
    public void setBeatParam2(float beatParam2){
        this._beatParam2 = beatParam2;
    }

    // setting _beatParam1
    public void setBeatParam1(float beatParam1){
        this._beatParam1 = beatParam1;
    }

    // getting ID
    public int getId(){
        return this._id;
    }

    // getting name
    public String getName(){
        return this._name;
    }

    // getting description
    public String getDescription(){
        return this._description;
    }

    // getting imageName
    public int getImageName(){
        return this._imageName;
    }

    // getting beatHz
    public float getbeatHz(){
        // From here to geteffect2, getter names continue in lowercase after get, while the id,
        // name, description, image, isBin and beat-parameter getters are capitalised, so callers
        // must match each spelling exactly.
        return this._beatHz;
    }

    // getting beatVol
    public float getbeatVol(){
        return this._beatVol;
    }

    // getting voiceVol
    public float getvoiceVol(){
        return this._voiceVol;
    }

    // getting backgroundMusicVol
    public float getbackgroundMusicVol(){
        return this._backMusicVol;
    }

    // getting effect1Vol
    public float geteffect1Vol(){
        return this._effect1Vol;
    }

    // getting effect2Vol
    public float geteffect2Vol(){
        return this._effect2Vol;
    }

    // getting introduction
    public boolean getintroduction(){
        // Returns a boolean although setIntroduction takes an int, so a 5 written there reads back
        // as true, not 5.
        return this._introduction;
    }

    // getting inductionId
    public int getinductionId(){
        return this._inductionId;
    }

    // getting scriptId
    public int getscriptId(){
        return this._scriptId;
    }

    // getting awakeningId
    public int getawakeningId(){
        return this._awakeningId;
    }

    // getting backgroundMusicId
    public int getbackgroundMusicId(){
        return this._backgroundMusicId;
    }

    // getting effect1Id
    public int geteffect1Id(){
        return this._effect1Id;
    }

    // getting effect2Id
    public int geteffect2Id(){
        return this._effect2Id;
    }

    // getting induction
    public Induction getinduction(){
        // Returns the stored reference itself, so changes made through the returned Induction's
        // setters are seen by this template as well.
        return this._induction;
    }

    // getting script
    public Script getscript(){
        return this._script;
    }

    // getting awakening
    public Awakening getawakening(){
        return this._awakening;
    }

    // getting backgroundMusic
    public BackgroundMusic getbackgroundMusic(){
        return this._backgroundMusic;
    }

    // getting effect1
    public Effect geteffect1(){
        return this._effect1;
    }

    // getting effect2
    public Effect geteffect2(){
        return this._effect2;
    }

    // getting _isBin
    public boolean getIsBin(){
        return this._isBin;
    }
    // getting _beatParam2
    public float getBeatParam2(){
        // Returns exactly what arrived as beatParam2, so a swapped constructor call shows up here
        // as the beatParam1 value.
        return this._beatParam2;
    }

    // getting _beatParam1
    public float getBeatParam1(){
        return this._beatParam1;
    }
}
